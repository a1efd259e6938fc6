/*
 * Lists Angelica.dual_f_list as thumbnails in a RecyclerView and passes a tapped row's position to
 * Angelica.doMasking. Each row inflates list_image1, the holder finds its ImageView once, and
 * binding fills that view from the entry's directory and picture names.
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

import java.io.IOException;

public class NATALIA extends RecyclerView.Adapter<NATALIA.MyViewHolder> {
    Context mContext;

    public NATALIA(Context context) {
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

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        // The asset path joins the two names with a slash, so "frames" and "a.png" give
        // "frames/a.png". getItemCount reads the same list, so the list must not shrink without
        // the adapter being told.
        myViewHolder.Sicon.setImageBitmap(Angelica.getBitmapFromAssets(Angelica.dual_f_list.get(i).getDirName()+ "/" + Angelica.dual_f_list.get(i).getPicName()));
        // i is not final, so the position is stored in the view's tag and onClick parses it back
        // with Integer.parseInt.
        myViewHolder.Sicon.setTag(i);
        myViewHolder.Sicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                try {
                    Angelica.doMasking(position);

                } catch (IOException e) {
                    // An IOException from doMasking is only printed and is not rethrown.
                    e.printStackTrace();
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        return Angelica.dual_f_list.size();
    }
}
