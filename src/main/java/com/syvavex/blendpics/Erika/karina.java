/*
 * Loads and shows full-screen interstitial ads, trying Audience Network first and falling back to
 * AdMob when that network reports an error. All state is static: the context set by the
 * constructor, the two ad objects, and AddLoadedFlag, which makes show calls alternate between
 * starting a load and showing the ad that load produced. The constructor must run before any load
 * method, because both ad constructors take mContext.
 */
package com.syvavex.blendpics.Erika;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class karina {
    static Context mContext;
    /**
     * Shared by both networks; true means a load was started and the next call should try to show.
     * For example, call 1 sets it and loads, call 2 finds the ad ready, shows it and clears the
     * flag, and call 3 loads again. If the ad is not ready yet, call 2 changes nothing and a later
     * call tries again.
     */
    public static boolean AddLoadedFlag = false;
    private static InterstitialAd interstitial;

    public karina(Context context){
        this.mContext = context;
    }




    public static void loadAM() {
        if (AddLoadedFlag){
            // Relies on an AdMob ad object already existing, which the else branch below creates
            // when it sets the flag.
            if (interstitial.isLoaded()){
                interstitial.show();
                AddLoadedFlag = false;
            }
        }else {
            AddLoadedFlag = true;
            displayAdMobInAd();
        }
    }



    private static com.facebook.ads.InterstitialAd interstitialAd;
    public static void loadADAudiounce() {
        if (AddLoadedFlag){
            if (interstitialAd.isAdLoaded()){
                interstitialAd.show();
                AddLoadedFlag = false;
            }else {
                // AdMob ad only exists if the Audience Network ad failed to load
                if (interstitial != null && interstitial.isLoaded()){
                    interstitial.show();
                    AddLoadedFlag = false;
                }
            }
        }else {
            AddLoadedFlag = true;
            loadInterstitialAd();
        }
    }


    public static void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, nataly.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Clearing the flag on dismiss makes the next call start a fresh load instead of
                // trying to show a used ad.
                AddLoadedFlag = false;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                // An Audience Network failure starts an AdMob load, so loadADAudiounce can show
                // that ad instead.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public static void displayAdMobInAd(){
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(nataly.AM_INTERTITIAL);
        }catch (NullPointerException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        // Adds the configured test device to the request, so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(nataly.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("AM", "Add Error");
                // Clearing the flag on failure makes the next call retry the load instead of
                // waiting for an ad that will not arrive.
                AddLoadedFlag = false;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    public static void displayInterstitial(){

        // Any exception, including having no ad object before the first load, is swallowed, so the
        // caller sees nothing happen.
        try{
            if (interstitial.isLoaded()){
                interstitial.show();
            }
        }catch (Exception e){

        }

    }

}
