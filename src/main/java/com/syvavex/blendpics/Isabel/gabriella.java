/*
 * Each item is a plain white TextView built in code. Binding creates a typeface from the family
 * name at that position. A tap writes that typeface to the static Marialejandra.textbubble, so
 * that field must be set before any tap.
 */
package com.syvavex.blendpics.Isabel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvavex.blendpics.valeria.Marialejandra;

import java.util.ArrayList;

/**
 * Adapter over the font family names; each item shows its name in that family, a tap sets the
 * family on the text bubble.
 */
public class gabriella extends RecyclerView.Adapter<gabriella.MyViewHolder> {
    ArrayList<String> fonts;
    Context mContext;

    public gabriella(ArrayList<String> fonts, Context context) {
        this.fonts = fonts;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sample;

        public MyViewHolder(TextView view) {
            super(view);
            sample = view;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TextView sample = new TextView(mContext);
        // Padding is in pixels and text size in sp, as these setters take them.
        sample.setPadding(24, 16, 24, 16);
        sample.setTextSize(18);
        sample.setTextColor(Color.WHITE);
        return new MyViewHolder(sample);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // An unknown family name gives back a default typeface rather than failing, so any string
        // in the list still shows.
        final Typeface typeface = Typeface.create(fonts.get(i), Typeface.NORMAL);
        myViewHolder.sample.setText(fonts.get(i));
        myViewHolder.sample.setTypeface(typeface);
        // The listener is replaced on every bind, so a recycled view applies the typeface of its
        // current position.
        myViewHolder.sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Marialejandra.textbubble.setTypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
