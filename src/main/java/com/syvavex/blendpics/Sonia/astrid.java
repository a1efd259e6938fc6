/*
 * Shows the home menu screen. When its view is created, it decodes two mask images into static
 * fields on nataly, inflates the layout, wires the menu buttons, loads a banner ad, positions the
 * logo and button row from the screen width, and starts a background task. Each tap first resets
 * mariana.mainrequest to 0. The five effect buttons then clear lorena's path lists and call the
 * matching mariana method. The remaining buttons open another activity, a fragment or the
 * more-apps action.
 */
package com.syvavex.blendpics.Sonia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvavex.blendpics.Erika.Yessica;
import com.syvavex.blendpics.Erika.karina;
import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.Julieth.Jeimy;
import com.syvavex.blendpics.Julieth.juliana.Lizeth;
import com.syvavex.blendpics.R;
import com.syvavex.blendpics.laura.Diana;
import com.syvavex.blendpics.valeria.lorena;
import com.syvavex.blendpics.valeria.mariana;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class astrid extends Fragment implements View.OnClickListener {
    AdView adView;
    RelativeLayout adViewContainer;
    ImageView menu_logo,menu_forest,menu_fx,menu_blender,menu_dual,menu_galaxy,menu_ad,menu_moreapp,menu_mywork,menu_privacy;
    LinearLayout llmain;

    int width;
    public static Context mContext;
    Bitmap bitmap;

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The masks are decoded on every view creation and replace whatever bitmaps nataly held
        // before.
        nataly.exposure=BitmapFactory.decodeResource(getResources(), R.drawable.mask_laft);
        nataly.image=BitmapFactory.decodeResource(getResources(),R.drawable.mask_right);
        View rootView=inflater.inflate(R.layout.fragment_main, container, false);
        // If any step throws, the remaining steps are skipped, but the partly set up view is still
        // returned.
        try {
            findControls(rootView);
            DesignView();
            new BASE_AGREEMENT_CIPHER().execute();
            karina.loadADAudiounce();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * menu_logo and llmain are only looked up for layout in DesignView; menu_logo gets no click
     * listener.
     */
    private void findControls(View rootView) {
        llmain = (LinearLayout) rootView.findViewById(R.id.llmain);
        menu_logo=(ImageView)rootView.findViewById(R.id.menu_logo);

        menu_ad=(ImageView)rootView.findViewById(R.id.menu_ad);
        menu_ad.setOnClickListener(this);

        menu_dual=(ImageView)rootView.findViewById(R.id.menu_dual);
        menu_dual.setOnClickListener(this);

        menu_moreapp=(ImageView)rootView.findViewById(R.id.menu_moreapp);
        menu_moreapp.setOnClickListener(this);

        menu_mywork=(ImageView)rootView.findViewById(R.id.menu_mywork);
        menu_mywork.setOnClickListener(this);

        menu_blender=(ImageView)rootView.findViewById(R.id.menu_blender);
        menu_blender.setOnClickListener(this);

        menu_fx=(ImageView)rootView.findViewById(R.id.menu_fx);
        menu_fx.setOnClickListener(this);

        menu_forest=(ImageView)rootView.findViewById(R.id.menu_forest);
        menu_forest.setOnClickListener(this);

        menu_privacy=(ImageView)rootView.findViewById(R.id.menu_privacy);
        menu_privacy.setOnClickListener(this);

        menu_galaxy=(ImageView)rootView.findViewById(R.id.menu_galaxy);
        menu_galaxy.setOnClickListener(this);

        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        // The banner is built in code with a smart banner size and placed into the container only
        // once an ad has loaded, so the container keeps its layout content until then.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(nataly.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(nataly.TestDeviceID).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    // onAdLoaded can fire again when the ad refreshes, and a view may have only
                    // one parent, so the container is cleared before the same adView is added
                    // again.
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All sizes come from the screen width, including both vertical offsets. With a width of 1080,
     * the logo is 810 wide at x 129 and y 216 (integer division of 12960 and 21600 by 100), and
     * llmain sits at y 540.
     */
    private void DesignView() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(width*75/100,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        menu_logo.setLayoutParams(p1);
        menu_logo.setX(12*width/100);
        menu_logo.setY(20*width/100);

        llmain.setY(50*width/100);

    }

    /**
     * Runs the Yessica call off the UI thread with fixed string arguments; any exception is
     * printed and the task yields null.
     */
    public class BASE_AGREEMENT_CIPHER extends
            AsyncTask<Void, Integer, String> {
        protected String doInBackground(Void... params) {

            try {

                Yessica.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(
                        "oauthentication_base64_hash64",
                        "MODE_BASE_24_PRIVATE", getActivity());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String results) {
            super.onPostExecute(results);

        }
    }

    public void onClick(View v) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // This reset happens before the switch, so every button, including the navigation ones,
        // sets mainrequest to 0.
        mariana.mainrequest=0;
        switch (v.getId()) {
            case R.id.menu_fx:
                // Any exception from clearing the path lists is swallowed, so the effect method
                // below still runs.
                try
                {
                    lorena.undonePaths.clear();
                    lorena.paths.clear();
                }catch (Exception e)
                {
                }
                mariana.fx_exposure();
                break;

            case R.id.menu_dual:
                try
                {
                    lorena.undonePaths.clear();
                    lorena.paths.clear();
                }catch (Exception e)
                {
                }
                mariana.dual_exposure();
                break;

            case R.id.menu_blender:
                try
                {
                    lorena.undonePaths.clear();
                    lorena.paths.clear();
                }catch (Exception e)
                {
                }
                mariana.blender_exposure();
                break;

            case R.id.menu_forest:
                try
                {
                    lorena.undonePaths.clear();
                    lorena.paths.clear();
                }catch (Exception e)
                {
                }
                mariana.forest_exposure();
                break;

            case R.id.menu_galaxy:
                try
                {
                    lorena.undonePaths.clear();
                    lorena.paths.clear();
                }catch (Exception e)
                {
                }
                mariana.galaxy_exposure();
                break;

            case R.id.menu_mywork:

                // The current activity is finished first, then Diana is started with a right-in,
                // left-out slide.
                getActivity().finish();
                startActivity(new Intent(getActivity(), Diana.class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.menu_ad:
                // The more-apps action runs only when all four Lizeth lists are empty. Otherwise
                // Jeimy is opened with the "Exit Dialog" extra set to "onClick", and
                // mariana.activity is finished.
                if (Lizeth.allAppsArrayList.size() == 0 && Lizeth.withBannersArrayList.size() == 0 && Lizeth.commonAllAppsArrayList.size() == 0
                        && Lizeth.withoutBannersArrayList.size() == 0) {
                    nataly.moreApps(getActivity());
                } else {
                    Intent iAD = new Intent(getActivity(), Jeimy.class);
                    iAD.putExtra("Exit Dialog", "onClick");
                    startActivity(iAD);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    mariana.activity.finish();
                }

                break;
            case R.id.menu_privacy:
                Daniella obj = new Daniella();
                // Daniella replaces the contents of MainContainer and the transaction is put on
                // the back stack, so Back returns to this menu.
                fragmentManager.beginTransaction().replace(R.id.MainContainer, obj).addToBackStack(null).commit();
                break;

            case R.id.menu_moreapp:
                // Unlike menu_ad, this always calls moreApps, without checking the Lizeth lists.
                nataly.moreApps(getActivity());
                break;

            default:
                break;
        }
    }
}
