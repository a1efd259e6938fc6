/*
 * Application subclass that, when the process starts, stores the application context and itself in
 * static fields and creates the database through Valentina. Any exception during this is printed
 * and startup continues, so a failed database setup does not stop the app from launching.
 */
package com.syvavex.blendpics;

import android.app.Application;
import android.content.Context;

import com.syvavex.blendpics.Paola.Valentina;

public class vanessa extends Application {


    private static Context mContext;
    private static vanessa mInstance;
    Valentina objDb;


    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mContext = getApplicationContext();
            mInstance = vanessa.this;
            objDb = new Valentina(getApplicationContext());
            objDb.createDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }

    }





}
