/*
 * A lazily created single instance that hands out a new list of the four bundled tone curves on
 * each call.
 */
package com.syvavex.blendpics.andrea;

import com.syvavex.blendpics.R;

import java.util.ArrayList;
import java.util.List;

public class ANAMARIA {
    private static ANAMARIA inst;

    public static ANAMARIA getInst() {
        if (inst == null) {
            inst = new ANAMARIA();
        }
        return inst;
    }

    // The shipped curves; the first one leaves the picture as it is.
    public List<ADRIANA> getLocalFilters() {
        // The list order fixes the index that the curve bar uses for its selection.
        List<ADRIANA> filters = new ArrayList<>();
        filters.add(new ADRIANA("Original", R.raw.curve_plain));
        filters.add(new ADRIANA("Warm", R.raw.curve_warm));
        filters.add(new ADRIANA("Cool", R.raw.curve_cool));
        filters.add(new ADRIANA("Contrast", R.raw.curve_contrast));
        return filters;
    }
}
