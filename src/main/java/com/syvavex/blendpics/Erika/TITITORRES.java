/*
 * Persists the app's remembered selections and settings in one private SharedPreferences file
 * named "USER PREFS", with every value stored as a string. Each getter reads its key and returns
 * an empty string when nothing was saved, so callers must treat "" as unset. Each setter writes
 * through the shared editor and calls commit, which writes to disk synchronously before returning.
 * The keys live in the instance fields below, and a getter and its setter agree only because both
 * read the same field.
 */
package com.syvavex.blendpics.Erika;

import android.content.Context;
import android.content.SharedPreferences;

public class TITITORRES {


    /**
     * Preferences file name passed to getSharedPreferences. Android returns the same
     * SharedPreferences object for the same name within a process, so all instances of this class
     * read and write one store.
     */
    public static final String USER_PREFS = "USER PREFS";
    /**
     * The fields below hold key strings, not values, and some keys differ from their field names.
     * The stored key is the quoted text: setLastSCId writes under "setLastCategoryId" and
     * Lastsliderid under "sliderid". The fields are not final, so reassigning one on an instance
     * moves that instance's later reads and writes for the pair to a different key.
     */
    public String LastAMID="AMID";
    public String lastpipId="lastPIPID";
    public String setLastSCId="setLastCategoryId";
    public String setLastStickerId="setLastStickerId";
    public String LastPipCId="setLastPipCId";
    public String Lastpipratingid="Lastpipratingid";
    public String Lastsliderid="sliderid";
    public String last_frameid="last_frameid";
    public String last_maskid="last_maskid";
    public String BCID="BCID";
    public String BGMID="BGMID";
    public String BMID="BMID";
    public String BIT128="BIT128";
    public String PipId="PipId";
    public String DownloadURL="DownloadURL";
    public String ALLDataURL="ALLDataURL";
    public String SelectedPipID="SelectedPipID";
    public String currentNoOfImages="currentNoOfImages";
    public String SaveDirURL="SaveDirURL";
    public String PrivacyAccepted="PrivacyAccepted";
    public String FileName="FileName";
    public String FrameType="FrameType";
    /**
     * The key for this flag is the text "True", and the rating flag below uses "true". Preference
     * keys are case-sensitive, so these are two separate entries.
     */
    public String isFirstTimeLoading="True";
    public String isMainActivityFlat="isMainActivityFlat";
    public String isRatingDialog="true";

    public SharedPreferences appSharedPref;


    /**
     * Created once per instance. putString calls accumulate on this editor until commit, so every
     * commit also writes any edits still pending on it.
     */
    public SharedPreferences.Editor prefEditor;

    /**
     * Needs a non-null Context. Any context of the app works, because the store is looked up by
     * name in private mode, which only this app can read.
     */
    public TITITORRES(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }



    public String getDownloadURL() {
        return appSharedPref.getString(DownloadURL, "");
    }
    public void setDownloadURL(String _DownloadURL) {
        // commit blocks the calling thread until the write finishes, so calling several setters on
        // the main thread costs one disk write each. Passing null removes the key, after which
        // getDownloadURL returns "".
        prefEditor.putString(DownloadURL, _DownloadURL).commit();
    }

    public String getSaveDirURL() {
        return appSharedPref.getString(SaveDirURL, "");
    }
    public void setSaveDirURL(String _SaveDirURL) {
        prefEditor.putString(SaveDirURL, _SaveDirURL).commit();
    }

    public String getPrivacyAccepted() {
        return appSharedPref.getString(PrivacyAccepted, "");
    }
    public void setPrivacyAccepted(String _PrivacyAccepted) {
        prefEditor.putString(PrivacyAccepted, _PrivacyAccepted).commit();
    }

    /**
     * The image count is kept as text, so a caller that wants a number must parse it and handle ""
     * when no count was saved.
     */
    public String getcurrentNoOfImages() {
        return appSharedPref.getString(currentNoOfImages, "");
    }
    public void setcurrentNoOfImages(String _setcurrentNoOfImages) {
        prefEditor.putString(currentNoOfImages, _setcurrentNoOfImages).commit();
    }

    public String getSelectedPipID() {
        return appSharedPref.getString(SelectedPipID, "");
    }
    public void setSelectedPipID(String _SelectedPipID) {
        prefEditor.putString(SelectedPipID, _SelectedPipID).commit();
    }

    public String getFileName() {
        return appSharedPref.getString(FileName, "");
    }
    public void setFileName(String _FileName) {
        prefEditor.putString(FileName, _FileName).commit();
    }

    public String getFrameType() {
        return appSharedPref.getString(FrameType, "");
    }
    public void setFrameType(String _FrameType) {
        prefEditor.putString(FrameType, _FrameType).commit();
    }


    public String getLast_frameid() {
        return appSharedPref.getString(last_frameid, "");
    }
    public void setLast_frameid(String _last_frameid) {
        prefEditor.putString(last_frameid, _last_frameid).commit();
    }

    public String getLast_maskid() {
        return appSharedPref.getString(last_maskid, "");
    }
    public void setLast_maskid(String _last_maskid) {
        prefEditor.putString(last_maskid, _last_maskid).commit();
    }


    public String getPipId() {
        return appSharedPref.getString(PipId, "");
    }
    public void setPipId(String _PipId) {
        prefEditor.putString(PipId, _PipId).commit();
    }

    public String getLastAMID() {
        return appSharedPref.getString(LastAMID, "");
    }
    public void setLastAMID(String _LastAMID) {
        prefEditor.putString(LastAMID, _LastAMID).commit();
    }

    public String getLastPipCId() {
        return appSharedPref.getString(LastPipCId, "");
    }
    public void setLastPipCId(String lastPipCId) {
        prefEditor.putString(LastPipCId, lastPipCId).commit();
    }

    public String getLastsliderid() {
        return appSharedPref.getString(Lastsliderid, "");
    }
    public void setLastsliderid(String lastsliderid) {
        prefEditor.putString(Lastsliderid, lastsliderid).commit();
    }

    public String getLastpipratingid() {
        return appSharedPref.getString(Lastpipratingid, "");
    }
    public void setLastpipratingid(String lastpipratingid) {
        prefEditor.putString(Lastpipratingid, lastpipratingid).commit();
    }


    public String getLastpipId() {
        return appSharedPref.getString(lastpipId, "");
    }
    public void setLastpipId(String _lastpipId) {
        prefEditor.putString(lastpipId, _lastpipId).commit();
    }

    public String getSetLastStickerId() {
        return appSharedPref.getString(setLastStickerId, "");
    }
    public void setSetLastStickerId(String _setLastStickerId) {
        prefEditor.putString(setLastStickerId, _setLastStickerId).commit();
    }

    public String getLastSCId() {
        return appSharedPref.getString(setLastSCId, "");
    }
    public void setLastSCId(String _setLastCategoryId) {
        prefEditor.putString(setLastSCId, _setLastCategoryId).commit();
    }


    public String getLastBCID() {
        return appSharedPref.getString(BCID, "");
    }
    public void setLastBCID(String _BCID) {
        prefEditor.putString(BCID, _BCID).commit();
    }

    public String getLastBGMID() {
        return appSharedPref.getString(BGMID, "");
    }
    public void setLastBGMID(String _BGMID) {
        prefEditor.putString(BGMID, _BGMID).commit();
    }

    public String getLastBMID() {
        return appSharedPref.getString(BMID, "");
    }
    public void setLastBMID(String _BMID) {
        prefEditor.putString(BMID, _BMID).commit();
    }

    public String getisMainActivityFlat() {
        return appSharedPref.getString(isMainActivityFlat, "");
    }
    /**
     * Returns "" until setIsFirstTimeLoading has been called. A first-launch check must therefore
     * compare against "" or against the value it wrote, not expect a default.
     */
    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }
    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();
    }

    public void setisMainActivityFlat(String _isMainActivityFlat) {
        prefEditor.putString(isMainActivityFlat, _isMainActivityFlat).commit();
    }

    public String getisRatingDialog() {
        return appSharedPref.getString(isRatingDialog, "");
    }
    public void setisRatingDialog(String _isRatingDialog) {
        prefEditor.putString(isRatingDialog, _isRatingDialog).commit();
    }

    public String getBIT128() {
        return appSharedPref.getString(BIT128, "");
    }
    public void setBIT128(String _BIT128) {
        prefEditor.putString(BIT128, _BIT128).commit();
    }




    /**
     * Package-private keys used only by the PipName and ThemeType accessors below, which follow
     * the same "" default and commit-on-write rules.
     */
    String PipName="PipName";
    String ThemeType="ThemeType";

    public String getPipName() {
        return appSharedPref.getString(PipName, "");
    }

    public void setPipName(String _PipName) {
        prefEditor.putString(PipName, _PipName).commit();
    }

    public String getThemeType() {
        return appSharedPref.getString(ThemeType, "");
    }

    public void setThemeType(String _ThemeType) {
        prefEditor.putString(ThemeType, _ThemeType).commit();
    }

}
