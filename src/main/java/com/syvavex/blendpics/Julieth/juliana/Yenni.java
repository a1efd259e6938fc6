/*
 * A started service that does all its work synchronously in onStartCommand, on the main thread. It
 * reads every app, splits them by whether the full-screen path is non-empty, and publishes the
 * lists to Lizeth's static fields. It then stops itself.
 */
package com.syvavex.blendpics.Julieth.juliana;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syvavex.blendpics.Paola.Valentina;
import com.syvavex.blendpics.susana.leidy;

import java.util.ArrayList;

/**
 * Fills the Lizeth lists from the AppMaster and TodayTrandingMaster tables, then stops itself.
 */
public class Yenni extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Valentina db = new Valentina(getApplicationContext());
            ArrayList<leidy> allApps = db.getAppdata();
            ArrayList<leidy> withBanners = new ArrayList<leidy>();
            ArrayList<leidy> withoutBanners = new ArrayList<leidy>();
            for (leidy app : allApps) {
                // A null or zero-length path both put the app in the without-banners list.
                if (app.getFullScreenPath() != null && app.getFullScreenPath().length() > 0) {
                    withBanners.add(app);
                } else {
                    withoutBanners.add(app);
                }
            }
            // New lists are assigned, so adapters still holding the old ones are left unchanged.
            Lizeth.allAppsArrayList = allApps;
            Lizeth.withBannersArrayList = withBanners;
            Lizeth.withoutBannersArrayList = withoutBanners;
            Lizeth.commonAllAppsArrayList = db.getTodayAppData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf();
        // NOT_STICKY means the system does not restart the service if it is killed.
        return START_NOT_STICKY;
    }
}
