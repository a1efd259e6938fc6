/*
 * Reports whether the device has an active network that is connected, using the context given at
 * construction.
 */
package com.syvavex.blendpics.Julieth.juliana;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class mariafernanda {
    private Context _context;

    public mariafernanda(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
