/*
 * A pager adapter that builds one ImageView per position from that app's full-screen image path
 * and adds it to the container. The view itself is returned as the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package com.syvavex.blendpics.Julieth.Veronica;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvavex.blendpics.R;
import com.syvavex.blendpics.susana.leidy;

import java.util.ArrayList;

/**
 * One page per app showing its banner; a tap opens the app's store page.
 */
public class Jessica extends PagerAdapter {
    Context mContext;
    ArrayList<leidy> appList;

    public Jessica(Context context, ArrayList<leidy> appList) {
        this.mContext = context;
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView banner = new ImageView(mContext);
        banner.setScaleType(ImageView.ScaleType.FIT_XY);
        // The background stays visible when the image cannot be loaded.
        banner.setBackgroundResource(R.color.promo_image_bg);
        try {
            // A bad or missing path is only logged; the page still appears with its background.
            banner.setImageURI(Uri.parse(appList.get(position).getFullScreenPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store link is built from the app's package name. If no app can open it,
                    // the exception is logged and nothing happens.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appList.get(position).getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
