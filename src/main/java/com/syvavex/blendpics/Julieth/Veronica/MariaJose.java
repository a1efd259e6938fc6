/*
 * A RecyclerView adapter that inflates promo_app_item rows and binds each row to the leidy at that
 * index. The row shows the icon from the icon path and the app name, and a click opens the store
 * details for the package. Ingrid extends this adapter without changes.
 */
package com.syvavex.blendpics.Julieth.Veronica;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavex.blendpics.R;
import com.syvavex.blendpics.susana.leidy;

import java.util.ArrayList;

/**
 * Grid of apps (Jeimy's all-apps list); each item shows the app's icon and name and opens its store page.
 */
public class MariaJose extends RecyclerView.Adapter<MariaJose.MyViewHolder> {
    ArrayList<leidy> appList;
    Context mContext;

    public MariaJose(ArrayList<leidy> appList, Context context) {
        this.appList = appList;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public TextView appName;

        public MyViewHolder(View view) {
            super(view);
            // Child views are looked up once per holder, so binding does not search the row again.
            appIcon = (ImageView) view.findViewById(R.id.appIcon);
            appName = (TextView) view.findViewById(R.id.appName);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.promo_app_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        try {
            // If parsing or loading the icon throws, the error is logged and the name and click
            // are still bound.
            myViewHolder.appIcon.setImageURI(Uri.parse(appList.get(i).getIconPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        myViewHolder.appName.setText(appList.get(i).getAppName());
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // i is final, so the click reads the app at the bind position. Since the
                    // listener is reset on every bind, a recycled row opens the app it now shows.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appList.get(i).getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
