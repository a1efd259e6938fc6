/*
 * Hosts the last editing step for nataly.edited_bitmap, shown in a GPUImageView through a filter
 * group that applies a tone curve and then a vignette, with picker rows fed by Camila and paula
 * and a text bubble whose text and color the user sets. onCreate binds the views, builds the
 * filter group and wires the toolbar icons; each icon shows its own panel and hides the other
 * panels. Taps in the curve list load a different curve file into the shared curveFilter, and the
 * seek bar drives the vignette through its adjuster. Save runs an AsyncTask that captures the
 * filtered image, lays the frame's drawing cache over it and writes a JPEG to external storage. It
 * then registers the file in MediaStore, opens Angie with the file's path and closes this screen.
 */
package com.syvavex.blendpics.valeria;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvavex.blendpics.Alisson;
import com.syvavex.blendpics.Allison.yamile;
import com.syvavex.blendpics.Erika.karina;
import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.Isabel.gabriella;
import com.syvavex.blendpics.Isabel.sandra;
import com.syvavex.blendpics.R;
import com.syvavex.blendpics.StickerView.StickerView;
import com.syvavex.blendpics.andrea.ADRIANA;
import com.syvavex.blendpics.andrea.ANAMARIA;
import com.syvavex.blendpics.andrea.Gabriela;
import com.syvavex.blendpics.laura.Angie;
import com.syvavex.blendpics.luisa.Camila;
import com.syvavex.blendpics.luisa.paula;
import com.syvavex.blendpics.susana.vanesa;
import com.syvavex.blendpics.susana.yuliza;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Implements the seek bar listener for the vignette slider and sandra.CompleteCallBack, so the
 * text dialog can return the entered string through onComplete.
 */
public class Marialejandra extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, sandra.CompleteCallBack {

    /**
     * Both lists are static and outlive this activity; this class only clears them, when the user
     * confirms exit and after a successful save.
     */
    public static ArrayList<yuliza> Abclist = new ArrayList<>();
    public static ArrayList<vanesa> stikerlist = new ArrayList<>();

    public static String textView;
    /**
     * Static, so the color listener reaches it through the class name; bindID binds it, and each
     * tap on the text tool resets it to default text.
     */
    public static TextView textbubble;
    GPUImageView gpuimage;
    ImageView ic_vignatte, ic_sticer, ic_filter, ic_sava, ic_text, ic_fstyle, ic_abc;
    Context mContext;
    public static StickerView Sticker;
    ProgressDialog dia;
    RecyclerView recycler_sticer,recycler_abc;
    RelativeLayout Rl_Dispaly, Rl_Dispaly1;
    FrameLayout text_area, FrameLayoutText, finalFrame;
    public static HListView curveList;
    List<ADRIANA> filters;
    LinearLayout toolbar_area;
    /**
     * Width is the display width in pixels, read once in onCreate and used to make both display
     * layouts square.
     */
    int PrevCurvePosition = 0,Width;
    GPUImageVignetteFilter gpuImageVignetteFilter;
    GPUImageToneCurveFilter curveFilter;
    GPUImageFilterGroup filterGroup;
    Alisson.FilterAdjuster mVignetteFilterAdjuster;
    SeekBar seek_vegnatte;
    sandra bubbleInputDialog;
    RecyclerView recyclerView_fonts;
    ImageView imgTextClose;
    ColorSeekBar colorSlider;
    /**
     * Last value handed to the vignette adjuster, which is 75 minus the seek bar progress; it
     * stays 0 until the bar first moves.
     */
    int PrevVignetteFilter = 0;

    @Override
    public void onBackPressed() {

        // These static lists and the mask flag belong to the blend editor, which is already closed.
        // They are reset as soon as Back is pressed; this screen's sticker and letter lists are
        // emptied only on "Yes", so "No" leaves them under their adapters.
        Angelica.exposure_list.clear();
        Angelica.dual_f_list.clear();
        Angelica.backlist.clear();
        Angelica.Maskflag = false;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Exit");


        // Not cancelable, so Back and touches outside the dialog cannot dismiss it; only Yes or No
        // closes it.
        alertDialogBuilder
                .setMessage("Do you really want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            // Opens mariana and finishes this activity, then empties the shared
                            // lists.
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(getApplicationContext(), mariana.class);
                                startActivity(intent);
                                finish();
                                Abclist.clear();
                                stikerlist.clear();
                            }
                        })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No only closes the dialog; the blend editor state cleared above stays
                        // cleared.
                        dialog.cancel();

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second__editor);

        mContext = this;

        new karina(Marialejandra.this);
        karina.loadADAudiounce();
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth gives the screen width in pixels.
        Width = display.getWidth();
        // bindID must run first, because it assigns every view field and builds filters and the
        // filter group that the later steps and click listeners use.
        bindID();

        // Needs recyclerView_fonts, which bindID assigns.
        BindFontsData();

        bubbleInputDialog = new sandra(Marialejandra.this);
        bubbleInputDialog.setCompleteCallBack(Marialejandra.this);

        // Both layouts become Width by Width squares, for example 1080 by 1080 on a screen 1080
        // pixels wide.
        Rl_Dispaly.setLayoutParams(new FrameLayout.LayoutParams(Width, Width));
        Rl_Dispaly1.setLayoutParams(new FrameLayout.LayoutParams(Width, Width));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(nataly.mainbitmap.getWidth(), nataly.mainbitmap.getWidth());


        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);


        // Runs after bindID because the adapter needs filters and the click handler reloads
        // curveFilter; both are set there.
        initCurveFilterToolBar();


        // Each tool icon shows its own panel and hides the others; only the text tool touches the
        // text layer FrameLayoutText.
        ic_vignatte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seek_vegnatte.setVisibility(View.VISIBLE);
                toolbar_area.setVisibility(View.GONE);
                recyclerView_fonts.setVisibility(View.GONE);
                colorSlider.setVisibility(View.GONE);
                recycler_sticer.setVisibility(View.GONE);
                recycler_abc.setVisibility(View.GONE);

            }
        });

        ic_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seek_vegnatte.setVisibility(View.GONE);
                recyclerView_fonts.setVisibility(View.GONE);
                toolbar_area.setVisibility(View.VISIBLE);
                colorSlider.setVisibility(View.GONE);
                recycler_sticer.setVisibility(View.GONE);
                recycler_abc.setVisibility(View.GONE);
                // The null check keeps the tap harmless if the adjuster was never built.
                if (mVignetteFilterAdjuster != null) {
                    // Restores the vignette's own last value (from the seek bar), not the curve
                    // position.
                    mVignetteFilterAdjuster.adjust(PrevVignetteFilter);
                }
            }
        });

        // Each tap resets the bubble to default text, shows the text layer and its close icon,
        // opens the sandra dialog bound to textbubble and shows the color slider; the entered text
        // arrives later in onComplete.
        ic_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seek_vegnatte.setVisibility(View.GONE);
                recycler_abc.setVisibility(View.GONE);
                recycler_sticer.setVisibility(View.GONE);
                FrameLayoutText.setVisibility(View.VISIBLE);
                imgTextClose.setVisibility(View.VISIBLE);
                toolbar_area.setVisibility(View.GONE);
                recyclerView_fonts.setVisibility(View.GONE);
                textbubble.setText("Hello World");

                bubbleInputDialog.setBubbleTextView(Marialejandra.textbubble);
                bubbleInputDialog.show();

                setFontsColor();

                // Installed again on every text-tool tap, replacing the previous listener.
                imgTextClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FrameLayoutText.setVisibility(View.GONE);
                    }
                });
            }
        });

        ic_sticer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorSlider.setVisibility(View.GONE);
                toolbar_area.setVisibility(View.GONE);
                seek_vegnatte.setVisibility(View.GONE);
                recycler_abc.setVisibility(View.GONE);
                recyclerView_fonts.setVisibility(View.GONE);
                recycler_sticer.setVisibility(View.VISIBLE);
            }
        });
        ic_abc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorSlider.setVisibility(View.GONE);
                seek_vegnatte.setVisibility(View.GONE);
                recycler_sticer.setVisibility(View.GONE);
                recycler_abc.setVisibility(View.VISIBLE);
                toolbar_area.setVisibility(View.GONE);
                recyclerView_fonts.setVisibility(View.GONE);
            }
        });

        ic_fstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorSlider.setVisibility(View.GONE);
                seek_vegnatte.setVisibility(View.GONE);
                recycler_sticer.setVisibility(View.GONE);
                recycler_abc.setVisibility(View.GONE);
                recyclerView_fonts.setVisibility(View.VISIBLE);
                toolbar_area.setVisibility(View.GONE);
            }
        });
        ic_sava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawing cache must be on before mergeAndSave reads
                // finalFrame.getDrawingCache() on the background thread.
                finalFrame.setDrawingCacheEnabled(true);
                // The close icon is hidden before the save starts; INVISIBLE keeps its layout
                // space, so nothing shifts.
                imgTextClose.setVisibility(View.INVISIBLE);

                // A new SaveImage is made on each tap, because an AsyncTask instance can run only
                // once.
                new SaveImage().execute();
            }
        });
    }

    /**
     * Called on each text-tool tap, so the slider is set up again every time; its listener puts
     * the chosen color straight onto the static textbubble.
     */
    private void setFontsColor() {
        colorSlider.setVisibility(View.VISIBLE);
        // The color bar position runs from 0 to 100.
        colorSlider.setMaxPosition(100);

        colorSlider.setColorSeeds(R.array.material_colors);
        colorSlider.setShowAlphaBar(true);
        colorSlider.setBarHeight(5F);
        colorSlider.setThumbHeight(30F);
        colorSlider.setBarMargin(10);
        colorSlider.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                Marialejandra.textbubble.setTextColor(color);
            }
        });

    }

    /**
     * Fills the font row from the fonts_array string resource, one adapter item per array entry,
     * in resource order.
     */
    private void BindFontsData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Marialejandra.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_fonts.setLayoutManager(linearLayoutManager);

        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, getResources().getStringArray(R.array.fonts_array));
        gabriella clgTextFontsAdapter = new gabriella(list, Marialejandra.this);
        recyclerView_fonts.setAdapter(clgTextFontsAdapter);

    }

    /**
     * Order matters here: gpuimage gets its image before setVgnatte installs the filter group, and
     * filters is loaded before setVgnatte reads its first entry.
     */
    private void bindID() {
        mContext = this;
        colorSlider = (ColorSeekBar) findViewById(R.id.colorSlider);
        recycler_sticer = (RecyclerView) findViewById(R.id.recycler_sticer);
        recycler_abc = (RecyclerView) findViewById(R.id.recycler_abc);
        Sticker = (StickerView) findViewById(R.id.Sticker);
        text_area = (FrameLayout) findViewById(R.id.text_area);
        FrameLayoutText = (FrameLayout) findViewById(R.id.FrameLayoutText);
        // yamile handles touches on the text layer.
        FrameLayoutText.setOnTouchListener(new yamile());
        curveList = (HListView) findViewById(R.id.curve_List);
        textbubble = (TextView) findViewById(R.id.textbubble);
        ic_vignatte = (ImageView) findViewById(R.id.ic_vignatte);
        ic_text = (ImageView) findViewById(R.id.ic_text);
        ic_fstyle = (ImageView) findViewById(R.id.ic_fstyle);
        ic_sava = (ImageView) findViewById(R.id.ic_sava);
        recyclerView_fonts = (RecyclerView) findViewById(R.id.recyclerView_fonts);
        ic_sticer = (ImageView) findViewById(R.id.ic_sticer);
        ic_abc = (ImageView) findViewById(R.id.ic_abc);
        imgTextClose = (ImageView) findViewById(R.id.imgTextClose);
        ic_filter = (ImageView) findViewById(R.id.ic_filter);
        gpuimage = (GPUImageView) findViewById(R.id.gpuimage);
        Rl_Dispaly = (RelativeLayout) findViewById(R.id.Rl_Dispaly);
        Rl_Dispaly1 = (RelativeLayout) findViewById(R.id.Rl_Dispaly1);
        // mergeAndSave sizes its first canvas from this same bitmap's width.
        gpuimage.setImage(nataly.edited_bitmap);
        finalFrame = (FrameLayout) findViewById(R.id.finalFrame);
        seek_vegnatte = (SeekBar) findViewById(R.id.seek_vignatte);
        toolbar_area = (LinearLayout) findViewById(R.id.toolbar_area);
        // Progress runs from 0 to 75, and onProgressChanged turns it into 75 minus progress.
        seek_vegnatte.setMax(75);
        seek_vegnatte.setOnSeekBarChangeListener(this);
        // Curve entries come from ANAMARIA's shared instance; setVgnatte reads entry 0, so an
        // empty list throws IndexOutOfBoundsException there.
        filters = ANAMARIA.getInst().getLocalFilters();
        Recykal();
        setVgnatte();
    }

    private void Recykal() {
        Camila sticker_adapter = new Camila(Marialejandra.this);
        paula abc_adapter = new paula(Marialejandra.this);
        //Created HORIZONTAL LayoutManager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        //Set LayoutManager on Recycler View
        recycler_sticer.setLayoutManager(mLayoutManager);
        //Set Adapter on RecyclerView
        recycler_sticer.setAdapter(sticker_adapter);


        // A second LayoutManager is needed because a RecyclerView cannot share its manager with
        // another RecyclerView.
        RecyclerView.LayoutManager dLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        //Set LayoutManager on Recycler View
        recycler_abc.setLayoutManager(dLayoutManager);
        //Set Adapter on RecyclerView
        recycler_abc.setAdapter(abc_adapter);
    }

    /**
     * Builds the chain once: the tone curve from the first filter's raw curve file, then a black
     * vignette centered at (0.5, 0.5) with start 0 and end 1.
     */
    private void setVgnatte() {

        curveFilter = new GPUImageToneCurveFilter();
        curveFilter
                .setFromCurveFileInputStream(getResources()
                        .openRawResource(
                                filters.get(0)
                                        .getFilterfileRaw()));
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        gpuImageVignetteFilter = new GPUImageVignetteFilter(centerPoint,
                new float[]{0.0f, 0.0f, 0.0f}, 0f, 1f);


        // The adjuster wraps the vignette so that the seek bar and the filter icon can both change
        // it.
        mVignetteFilterAdjuster = new Alisson.FilterAdjuster(gpuImageVignetteFilter);
        filterGroup = new GPUImageFilterGroup();
        // Filters render in the order they are added, so the vignette darkens the image after the
        // tone curve has been applied.
        filterGroup.addFilter(curveFilter);
        filterGroup.addFilter(gpuImageVignetteFilter);
        gpuimage.setFilter(filterGroup);
    }

    /**
     * Tapping a different entry loads that entry's curve file into the existing curveFilter;
     * tapping the selected entry again does nothing.
     */
    private void initCurveFilterToolBar() {
        final Gabriela adapter = new Gabriela(mContext, filters,
                nataly.edited_bitmap);
        curveList.setAdapter(adapter);
        curveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (adapter.getSelectFilter() != position) {
                    adapter.setSelectFilter(position);
                    PrevCurvePosition = position;
                    curveFilter.setFromCurveFileInputStream(getResources()
                            .openRawResource(
                                    filters.get(position)
                                            .getFilterfileRaw()));
                    // Setting the same group again hands it back to the view, which then draws
                    // with the newly loaded curve.
                    gpuimage.setFilter(filterGroup);
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Inverts the bar: progress 0 gives 75, progress 30 gives 45, and progress 75 gives 0.
        PrevVignetteFilter = 75 - progress;
        if (mVignetteFilterAdjuster != null) {
            mVignetteFilterAdjuster.adjust(PrevVignetteFilter);
        }
        // Redraws the view with the changed vignette.
        gpuimage.requestRender();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Called by sandra with the entered string; it shows the text layer again in case the user
     * closed it.
     */
    @Override
    public void onComplete(View bubbleTextView, String textStr) {
        FrameLayoutText.setVisibility(View.VISIBLE);
        textbubble.setText(textStr);
    }

    /**
     * Shows the progress dialog on the UI thread, merges and saves in the background, then
     * dismisses the dialog.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Object... params) {
            // Any exception from mergeAndSave is caught and printed here, so onPostExecute still
            // dismisses the dialog.
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nothing reads the result; onPostExecute only dismisses the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dia.dismiss();
        }
    }

    // To Save Image
    public static Bitmap merge(Bitmap bitmapmain, Bitmap bitmapback) {
        // The output is square, sized to bitmapback's width on both sides: a 1080 by 1440 back
        // gives a 1080 by 1080 result holding its top 1080 rows; bitmapback is drawn first and
        // bitmapmain over it, both at the top-left corner.
        Bitmap bmOverlay = Bitmap.createBitmap(bitmapback.getWidth(), bitmapback.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmapback, new Matrix(), null);


        canvas.drawBitmap(bitmapmain, 0, 0, null);
        Log.i("TAG", "Image Created");
        return bmOverlay;
    }

    /**
     * Lays the frame's drawing cache over a capture of the filtered GPU image and saves the result
     * as photox_ followed by a number and .jpg.
     */
    public void mergeAndSave() {
        //Creates blank square bitmap with the edited image's width
        Bitmap bmOverlay = Bitmap.createBitmap(nataly.edited_bitmap.getWidth(), nataly.edited_bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        //Draws the FrameLayout's drawing cache
        canvas.drawBitmap(finalFrame.getDrawingCache(), 0, 0, null);

        //Draws the view over the filtered image
        try {
            // If capture is interrupted, bmOverlay still holds only the frame layer, and that is
            // what gets saved.
            Bitmap gpubitmap = gpuimage.capture();
            // The capture is passed as the back layer, so the result takes its width and the frame
            // layer sits on top.
            bmOverlay = merge(bmOverlay, gpubitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The number is drawn from 1000000 to 5000000, both ends included.
        String name = "photox_" + generateRandomName(1000000, 5000000);
        saveImageToSD(bmOverlay, name + ".jpg", Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    private int generateRandomName(int LowerLimit, int UpperLimit) {
        Random r = new Random();
        // nextInt's bound is exclusive, hence the +1: for 1000000 and 5000000 it draws 0 to
        // 4000000 and shifts that up to 1000000 to 5000000; a repeated number gives the same file
        // name, and that file is then overwritten.
        return r.nextInt(UpperLimit - LowerLimit + 1) + LowerLimit;
    }

    /**
     * Assigns dia, which both onPostExecute and saveImageToSD dismiss, so it must run before
     * either of them.
     */
    public void showProgress() {
        dia = new ProgressDialog(Marialejandra.this);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Returns the saved file's path, or an empty string when the write fails or a
     * NullPointerException is caught.
     */
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 is the highest setting; the whole JPEG is held in memory before the file
            // is opened.
            bmp.compress(format, 100, bytes);
            // Files go to MIDoublePhoto/Gallery under external storage; mkdirs creates any missing
            // parent folders.
            File file = new File(path + "/MIDoublePhoto/Gallery/");
            if (!file.exists()) {
                file.mkdirs();
            }

            File file2 = new File(file, filename);

            try {
                // createNewFile returns false without an error if the file already exists; the
                // stream opened below then truncates that file.
                file2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fos = new FileOutputStream(file2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                fos.write(bytes.toByteArray());
                fos.close();
                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                // A failed write opens no result screen and registers no file.
                return "";
            }

            // The isShowing check is needed because onPostExecute also dismisses dia.
            if (dia.isShowing())
                dia.dismiss();


            // The merged bitmap is kept in nataly.finalbitmap, and Angie gets the saved file's
            // path under the FinalURI extra.
            nataly.finalbitmap = bmp;
            Intent intent = new Intent(getApplicationContext(), Angie.class);
            intent.putExtra("FinalURI", path + "/MIDoublePhoto/Gallery/" + filename);
            startActivity(intent);


            // Adds a row to MediaStore's external images table describing the saved JPEG.
            ContentValues image = new ContentValues();

            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            // The row's date added is the save time, in seconds since the epoch.
            image.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.ImageColumns.DATE_TAKEN, "");
            image.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, "");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File imageFileFolder = file2.getParentFile();
            // BUCKET_ID is the hash of the lower-cased folder path, and BUCKET_DISPLAY_NAME is the
            // lower-cased folder name, here gallery.
            String dirPath = imageFileFolder.toString().toLowerCase();
            String name = imageFileFolder.getName().toLowerCase();
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, dirPath.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // SIZE is read after the write, so it is the JPEG's byte count on disk.
            image.put(MediaStore.Images.ImageColumns.SIZE, file2.length());
            image.put(MediaStore.Images.ImageColumns.DATA, file2.getAbsolutePath());
            getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            // The lists are cleared and the activity finished only after a successful write.
            Abclist.clear();
            stikerlist.clear();

            finish();

            return file2.getPath();


        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        }

        return "";
    }

}
