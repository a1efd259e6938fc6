/*
 * On create, lists the gallery folder once, sorts the files by last-modified time with newest
 * first, and keeps the .jpg paths. The grid shows them in cells whose height is a third of the
 * display width. A tap decodes the full file into nataly.finalbitmap and passes its path as
 * FinalURI to Angie, which reads both.
 */
package com.syvavex.blendpics.laura;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.R;
import com.syvavex.blendpics.valeria.mariana;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * My work: the saved .jpg files of MIDoublePhoto/Gallery, newest first; a tap opens one in Angie.
 */
public class Diana extends AppCompatActivity {
    GridView gridView;
    ArrayList<String> imagePaths = new ArrayList<String>();
    int thumbSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diana_activity);

        // For a 1080 px wide display, each cell is 360 px tall and thumbnails are sampled toward
        // that width.
        thumbSize = getWindowManager().getDefaultDisplay().getWidth() / 3;
        File[] files = new File(Environment.getExternalStorageDirectory(), "MIDoublePhoto/Gallery").listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the grid
        // empty.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // Only the sign of the difference is returned, because a long difference
                    // cannot be returned as an int. For example, f2 newer by 5000 ms gives 1, so
                    // f2 sorts first.
                    long d = f2.lastModified() - f1.lastModified();
                    return d > 0 ? 1 : (d < 0 ? -1 : 0);
                }
            });
            for (File file : files) {
                // The match is case-sensitive and covers only .jpg, so .JPG and .jpeg files are
                // skipped.
                if (file.getName().endsWith(".jpg")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }

        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return imagePaths.size();
            }

            @Override
            public Object getItem(int position) {
                return imagePaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell already has its size and styling, so only the bitmap is
                // replaced.
                ImageView thumb = (ImageView) convertView;
                if (thumb == null) {
                    thumb = new ImageView(Diana.this);
                    thumb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, thumbSize));
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    thumb.setBackgroundResource(R.color.promo_image_bg);
                }
                // Decode a reduced copy near the cell width (a sample size below 1 counts as 1).
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the image size and decodes no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePaths.get(position), options);
                // Integer division: a 4000 px wide photo with 360 px cells gives 11, which the
                // decoder rounds down to a power of two, 8.
                options.inSampleSize = options.outWidth / thumbSize;
                options.inJustDecodeBounds = false;
                thumb.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position), options));
                return thumb;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole file is decoded here rather than the sampled copy, so Angie shows the
                // picture at full resolution.
                nataly.finalbitmap = BitmapFactory.decodeFile(imagePaths.get(position));
                Intent intent = new Intent(Diana.this, Angie.class);
                intent.putExtra("FinalURI", imagePaths.get(position));
                startActivity(intent);
                // The grid closes here; Angie's back action goes to mariana, not to this grid.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(Diana.this, mariana.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
