/*
 * Lists Angelica.backlist as thumbnails in a RecyclerView, and tapping one puts the same image on
 * Angelica.main_background. Rows inflate list_image1, and the holder finds its ImageView once, so
 * binding only swaps the bitmap.
 */
package com.syvavex.blendpics.luisa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvavex.blendpics.R;
import com.syvavex.blendpics.valeria.Angelica;

public class karen extends RecyclerView.Adapter<karen.MyViewHolder> {
    Context mContext;

    public karen(Context context) {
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

        // The asset path is the entry's directory name, a slash and its picture name. The count
        // and each bind both read backlist, so every bound position must stay within its size.
        myViewHolder.Sicon.setImageBitmap(Angelica.getBitmapFromAssets(Angelica.backlist.get(i).getDirName()+ "/" + Angelica.backlist.get(i).getPicName()));
        myViewHolder.Sicon.setTag(i);
        myViewHolder.Sicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final i is captured, so at click time the bitmap is looked up again from the
                // list rather than reused from the row.
                Angelica.main_background.setImageBitmap(Angelica.getBitmapFromAssets(Angelica.backlist.get(i).getDirName()+ "/" + Angelica.backlist.get(i).getPicName()));


            }
        });
    }


    @Override
    public int getItemCount() {
        return Angelica.backlist.size();
    }
}
