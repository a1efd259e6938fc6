/*
 * A BaseAdapter that builds every item afresh in code, without using convertView. Each item is a
 * vertical box with the shared thumbnail above the filter name, and the item at selectFilter is
 * highlighted. setSelectFilter redraws the list so the highlight moves.
 */
package com.syvavex.blendpics.andrea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter of the curve bar: one small thumbnail of the picture and the filter's name per
 * item, the selected item on a blue ground.
 */
public class Gabriela extends BaseAdapter {
    Context mContext;
    List<ADRIANA> filters;
    Bitmap thumbnail;
    /**
     * An index into filters; it starts on the first curve.
     */
    int selectFilter = 0;

    public Gabriela(Context context, List<ADRIANA> filters, Bitmap bitmap) {
        this.mContext = context;
        this.filters = filters;
        // One 64 by 64 copy is made at construction and shared by every item, so every thumbnail
        // shows the same unfiltered picture. The copy is stretched to a square, so a 400 by 200
        // picture is squeezed to half its width.
        this.thumbnail = Bitmap.createScaledBitmap(bitmap, 64, 64, true);
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(6, 6, 6, 6);
        item.setBackgroundColor(position == selectFilter ? 0xFF1E88E5 : Color.TRANSPARENT);

        ImageView image = new ImageView(mContext);
        image.setImageBitmap(thumbnail);
        item.addView(image);

        TextView name = new TextView(mContext);
        name.setText(filters.get(position).getName());
        name.setTextColor(Color.WHITE);
        item.addView(name);
        return item;
    }
}
