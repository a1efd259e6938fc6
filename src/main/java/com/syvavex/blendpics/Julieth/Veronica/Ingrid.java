package com.syvavex.blendpics.Julieth.Veronica;

import android.content.Context;

import com.syvavex.blendpics.susana.leidy;

import java.util.ArrayList;

/**
 * Two-row sideways list of today's apps on Jeimy; its items are those of the all-apps grid.
 */
public class Ingrid extends MariaJose {

    /**
     * Adds nothing to MariaJose, so items bind and open store pages the same way.
     */
    public Ingrid(ArrayList<leidy> appList, Context context) {
        super(appList, context);
    }
}
