/*
 * A fragment that only inflates its layout without attaching it to the container, because the
 * fragment manager adds the view itself.
 */
package com.syvavex.blendpics.Sonia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvavex.blendpics.R;

/**
 * Privacy page shown from the home menu.
 */
public class Daniella extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }
}
