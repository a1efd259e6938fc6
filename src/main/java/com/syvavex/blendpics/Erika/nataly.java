/*
 * Static fields carry bitmaps and the brush size between screens. A helper opens the store's
 * search for the publisher's apps.
 */
package com.syvavex.blendpics.Erika;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Shared state of the editors and the app's constants.
 */
public class nataly {
    /**
     * Because these bitmaps are static, they outlive any single activity. A screen reads whatever
     * the last writer stored, or null if nothing was stored.
     */
    public static Bitmap mainbitmap, edited_bitmap, finalbitmap, mask_bitmap, exposure, image;
    public static int brushsize = 20;

    // Account id of this app's rows in AppMaster.
    public static final String DAID = "1";

    public static final String AM_BANNER_ON_HOME = "am-banner-home";
    public static final String AM_INTERTITIAL = "am-interstitial";
    public static final String BG_Intertitial_KEY = "fb-interstitial";
    public static final String TestDeviceID = "test-device";

    public static void moreApps(Activity activity) {
        // If no store app can handle the market scheme, the exception is only logged and nothing
        // opens.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Syvavex Studio")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
