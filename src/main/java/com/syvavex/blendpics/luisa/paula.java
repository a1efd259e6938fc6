/*
 * The adapter has no list of its own; its count and items read the static Marialejandra.Abclist at
 * call time. Each cell decodes the asset at the entry's folder and file name joined by a slash. A
 * tap decodes the same file again and passes the new bitmap to addSticker on the static
 * Marialejandra.Sticker.
 */
package com.syvavex.blendpics.luisa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvavex.blendpics.R;
import com.syvavex.blendpics.valeria.Marialejandra;

import java.io.IOException;

/**
 * Adapter over the shared static list Marialejandra.Abclist (the letter pictures); a tap adds
 * that picture to the sticker layer.
 */
public class paula extends RecyclerView.Adapter<paula.MyViewHolder> {
    Context mContext;

    public paula(Context context) {
        this.mContext = context;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView Sicon;

        public MyViewHolder(View view) {
            super(view);

            Sicon = (ImageView) view.findViewById(R.id.im);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_image1, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override

    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {

        // The path is relative to the assets root, built from the entry's folder name, a slash and
        // its file name.
        myViewHolder.Sicon.setImageBitmap(getBitmapFromAssets(Marialejandra.Abclist.get(i).getDirName() + "/" + Marialejandra.Abclist.get(i).getStiker()));
        myViewHolder.Sicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap decodes a new bitmap, so tapping one letter twice adds two independent
                // copies.
                Marialejandra.Sticker.addSticker(getBitmapFromAssets(Marialejandra.Abclist.get(i).getDirName() + "/" + Marialejandra.Abclist.get(i).getStiker()));
            }
        });
    }

    private Bitmap getBitmapFromAssets(String fileName) {
        try {
            // A missing asset is logged and null is returned, so the cell shows no image.
            return BitmapFactory.decodeStream(mContext.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The count is read at call time, so the shared list must be filled before the
        // RecyclerView asks for it.
        return Marialejandra.Abclist.size();
    }
}
