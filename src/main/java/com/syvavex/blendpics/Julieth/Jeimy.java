/*
 * Shows the settings and more-apps screen: an auto-swiping banner pager, a two-row horizontal app
 * grid and a three-column vertical app grid, all filled from static lists in Lizeth. With a
 * connection, the three views are built three seconds after onCreate through a main-thread
 * Handler; without one, a warning dialog finishes the screen and starts the Yenni service. An exit
 * panel appears when the launching intent carries "Exit Dialog" set to "Exit", and its buttons
 * either close the screen or return to mariana. onDestroy drops the delayed setup and stops the
 * banner timer.
 */
package com.syvavex.blendpics.Julieth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.syvavex.blendpics.Julieth.Veronica.Ingrid;
import com.syvavex.blendpics.Julieth.Veronica.Jessica;
import com.syvavex.blendpics.Julieth.Veronica.MariaJose;
import com.syvavex.blendpics.Julieth.juliana.Lizeth;
import com.syvavex.blendpics.Julieth.juliana.Yenni;
import com.syvavex.blendpics.Julieth.juliana.mariafernanda;
import com.syvavex.blendpics.R;
import com.syvavex.blendpics.valeria.mariana;

import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class Jeimy extends AppCompatActivity implements View.OnClickListener {


    RecyclerView AllApps_recycler_view, horizontal_recycler_view;
    Ingrid horizontalAdapter;
    mariafernanda cd;
    /**
     * Width of the default display in pixels. It is rewritten on every onCreate and is static so
     * other classes can read it.
     */
    public static int displayWidth;
    Display display;
    FrameLayout indicator1;
    LinearLayout ExitMenu;
    TextView btnYes, btnNo;
    private static ViewPager mPager;
    /**
     * Static, so the banner position carries over into the next instance of this screen and
     * swiping resumes where it stopped.
     */
    private static int currentPage = 0;
    Timer swipeTimer;
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        display= getWindowManager().getDefaultDisplay();
        displayWidth=display.getWidth();
        cd = new mariafernanda(this);
        if (cd.isConnectingToInternet()) {
            // The handler is created only here, and init is called only from this runnable, so the
            // timer in init always finds a handler.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    init();
                    AllAppWithoutBanner();
                    AllAppsData();
                }
            }, 3000);
        } else {

            // Shown instead of the content. Its single button closes the dialog and this screen,
            // then starts the Yenni service.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Network / Internet Problem !")
                    .setContentText("Themes might not work properly!")
                    .setConfirmText("Continue!")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            finish();
                            startService(new Intent(Jeimy.this, Yenni.class));
                        }
                    })
                    .show();

        }


        ExitMenu = (LinearLayout) findViewById(R.id.ExitMenu);
        btnYes = (TextView) findViewById(R.id.btnYes);
        btnNo = (TextView) findViewById(R.id.btnNo);
        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);

        try {
            // A missing extra makes getStringExtra return null. The resulting NullPointerException
            // is caught, so the exit panel stays hidden.
            if (getIntent().getStringExtra("Exit Dialog").equals("Exit")){
                ExitMenu.setVisibility(View.VISIBLE);
            }
        }catch (Exception E){
            E.printStackTrace();
        }
    }


    private void AllAppsData() {
        AllApps_recycler_view = (RecyclerView) findViewById(R.id.AllApps_recycler_view);
        // Three columns scrolling vertically. When the list is empty no adapter is set and the
        // grid stays blank.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Jeimy.this, 3, LinearLayoutManager.VERTICAL, false);
        AllApps_recycler_view.setLayoutManager(gridLayoutManager);
        if(Lizeth.allAppsArrayList.size()>0) {
            MariaJose allAppsAdapter = new MariaJose(Lizeth.allAppsArrayList, Jeimy.this);
            AllApps_recycler_view.setAdapter(allAppsAdapter);
        }
    }


    private void AllAppWithoutBanner() {
        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        Log.e("With Banner", "" + Lizeth.commonAllAppsArrayList.size());
        if(Lizeth.commonAllAppsArrayList.size()>0) {
            horizontalAdapter = new Ingrid(Lizeth.commonAllAppsArrayList, Jeimy.this);
            // Two rows that scroll sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
            horizontal_recycler_view.setLayoutManager(gridLayoutManager);
            horizontal_recycler_view.setAdapter(horizontalAdapter);
        }
    }


    private void init() {
        mPager = (ViewPager) findViewById(R.id.pager);
        indicator1=(FrameLayout)findViewById(R.id.indicator1);
        Display display = getWindowManager().getDefaultDisplay();
        final int w = display.getWidth();
        // Banner height is 45% of the screen width: a 1080 px wide display gives 1080 * 45 / 100 =
        // 486 px.
        mPager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, w * 45 / 100));
        if(Lizeth.withBannersArrayList.size()>0){
        mPager.setAdapter(new Jessica(Jeimy.this, Lizeth.withBannersArrayList));
        CircleIndicator indicator=(CircleIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final Runnable Update = new Runnable() {
            public void run() {
                try {
                // Wraps after the last banner: with three banners the pager shows 0, 1 and 2, then
                // resets to 0. The post-increment below selects the current index and advances it
                // for the next tick.
                if (currentPage == Lizeth.withBannersArrayList.size()) {
                    currentPage = 0;
                }


                    mPager.setCurrentItem(currentPage++, true);
                }catch (EmptyStackException e){
                    e.printStackTrace();
                }
            }
        };
        // Auto-advance the banner pager every 2.5 seconds
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's own thread, so the page change is posted to the
                // main-thread handler, where views may be touched.
                handler.post(Update);
            }
        }, 2500, 2500);
    }else {
            // With no banners the indicator frame is hidden and no timer starts, so onDestroy
            // finds swipeTimer null.
            indicator1.setVisibility(View.GONE);
        }
}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner timer runs on its own thread, so it is stopped with the screen, and a setup
        // or page turn still waiting is dropped so that neither runs afterwards.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (swipeTimer != null)
            swipeTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        try {
        // The literal comes first so a missing extra compares false and takes the else branch
        // instead of throwing. When the screen was opened for exit, back just closes it; otherwise
        // back returns to mariana with a slide.
        if ("Exit".equals(getIntent().getStringExtra("Exit Dialog"))){
            ExitMenu.setVisibility(View.VISIBLE);
            finish();
        }else {
            finish();
            startActivity(new Intent(Jeimy.this, mariana.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        }catch (Exception E){
            E.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Yes closes only this screen. No returns to mariana, the same as pressing back without
        // the exit extra.
        switch (v.getId()){
            case R.id.btnNo:
                finish();
                startActivity(new Intent(Jeimy.this, mariana.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.btnYes:
                finish();
                break;
        }

    }
}
