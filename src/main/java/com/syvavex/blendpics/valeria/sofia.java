/*
 * Runs the mask-painting screen: it shows the shared `nataly.mainbitmap` under a `lorena` drawing
 * view and lets the user paint a mask with a brush, an eraser, a brush-offset slider and
 * undo/redo. On OK it takes the editor frame's drawing cache as `nataly.mask_bitmap`, shrinks it
 * to fit the screen, blurs it, sets `Angelica.Maskflag` and moves on to `Angelica`. State is
 * shared through static fields on `nataly`, `Angelica`, `Marialejandra` and `lorena`. The static
 * `blur` needs `onCreate` to have set `mContext` first.
 */
package com.syvavex.blendpics.valeria;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syvavex.blendpics.Erika.karina;
import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.R;

public class sofia extends AppCompatActivity {


    /**
     * Screen width in pixels, read in onCreate and used to make the editing area a Width x Width
     * square.
     */
    int Width;
    /**
     * Held statically because the static blur method needs a Context for RenderScript; it stays
     * null until onCreate runs.
     */
    static Context mContext ;

    ImageView main_image, ic_ok, ic_redo, ic_undo, ic_brush, ic_eraser, ic_close, ic_Bmove;

    SeekBar seek_Bsize, seek_Bmove;

    FrameLayout fl_editor;
    RelativeLayout Rl_Size;

    lorena drawingView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cropimage);
        mContext=this;

        // The loader in tatiana appends to these lists and never clears them, so emptying them
        // here keeps a later fill from stacking duplicate entries.
        Angelica.exposure_list.clear();
        Angelica.dual_f_list.clear();
        Angelica.backlist.clear();
        Marialejandra.Abclist.clear();
        Marialejandra.stikerlist.clear();


        Display display = getWindowManager().getDefaultDisplay();
        Width = display.getWidth();  // deprecated

        new karina(sofia.this);
        karina.loadADAudiounce();

        bindID();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(nataly.mainbitmap.getWidth(), nataly.mainbitmap.getWidth());

        // Makes the editor container square at full screen width, e.g. 1080x1080 on a
        // 1080-pixel-wide display.
        Rl_Size.setLayoutParams(new FrameLayout.LayoutParams(Width, Width));

        drawingView = new lorena(this);

        drawingView.touch_up3();
        drawingView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        drawingView.setTouchable(true);

        // Turning the cache off drops any old cached bitmap, so the cache rebuilt next starts from
        // this frame's current content.
        fl_editor.setDrawingCacheEnabled(false);
        fl_editor.setDrawingCacheEnabled(true);
        fl_editor.buildDrawingCache();

        // Leaves drawingView as the frame's only child, so the drawing cache read on OK holds just
        // the painted layer.
        fl_editor.removeView(drawingView);
        fl_editor.removeAllViews();
        fl_editor.addView(drawingView);

        // Restores the last brush size; nataly.brushsize is static, so the size carries over
        // between visits to this screen.
        drawingView.setBrushSize(nataly.brushsize);


        ic_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawingView.touch_up2();
                Angelica.Maskflag = true;
                // The mask starts as the frame's cached bitmap; each resize below replaces this
                // reference rather than changing that bitmap.
                nataly.mask_bitmap = fl_editor.getDrawingCache();
                try {

                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();  // deprecated
                    int height = display.getHeight();  // deprecated

                    // Both branches shrink the mask to fit within the screen while keeping its
                    // aspect ratio, with integer division truncating. Example: a 1080x2400
                    // portrait mask on a 1080x1920 screen gets w_new = 1080*1920/2400 = 864,
                    // giving 864x1920; the width check then passes. Landscape masks check width
                    // first.
                    if(nataly.mask_bitmap.getHeight() > nataly.mask_bitmap.getWidth())  // for portrait
                    {
                        if(nataly.mask_bitmap.getHeight()>height)
                        {
                            int h_orignal = nataly.mask_bitmap.getHeight();
                            int w_orignal =  nataly.mask_bitmap.getWidth() ;
                            int w_new = (w_orignal * height) / h_orignal;
                            nataly.mask_bitmap = Bitmap.createScaledBitmap(nataly.mask_bitmap,  w_new, height, false);
                        }

                        if(nataly.mask_bitmap.getWidth()>width)
                        {
                            int h_orignal = nataly.mask_bitmap.getHeight();
                            int w_orignal =  nataly.mask_bitmap.getWidth() ;
                            int h_new = (h_orignal * width) / w_orignal;
                            nataly.mask_bitmap = Bitmap.createScaledBitmap(nataly.mask_bitmap,  width, h_new, false);
                        }
                    }else {

                        if(nataly.mask_bitmap.getWidth()>width)
                        {
                            int h_orignal = nataly.mask_bitmap.getHeight();
                            int w_orignal =  nataly.mask_bitmap.getWidth() ;
                            int h_new = (h_orignal * width) / w_orignal;
                            nataly.mask_bitmap = Bitmap.createScaledBitmap(nataly.mask_bitmap,  width, h_new, false);
                        }

                        if(nataly.mask_bitmap.getHeight()>height)
                        {
                            int h_orignal = nataly.mask_bitmap.getHeight();
                            int w_orignal =  nataly.mask_bitmap.getWidth() ;
                            int w_new = (w_orignal * height) / h_orignal;
                            nataly.mask_bitmap = Bitmap.createScaledBitmap(nataly.mask_bitmap,  w_new, height, false);
                        }
                    }
                }catch (Exception e){e.printStackTrace();}

                // A radius of 25 is the largest ScriptIntrinsicBlur accepts; it softens the mask's
                // edges.
                nataly.mask_bitmap=  blur(nataly.mask_bitmap,25);

                // These lists are emptied before Angelica starts again, and finish() takes this
                // screen off the back stack.
                Angelica.exposure_list.clear();
                Angelica.dual_f_list.clear();
                Angelica.backlist.clear();

                Intent intent = new Intent(getApplicationContext(), Angelica.class);
                startActivity(intent);
                finish();

            }
        });

        // The brush shows the size slider, hides the move slider, re-enables drawing and moves the
        // slider to the stored size. The listener is attached again on every tap.
        ic_brush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                seek_Bsize.setVisibility(View.VISIBLE);
                seek_Bmove.setVisibility(View.GONE);
                drawingView.setTouchable(true);
                seek_Bsize.setProgress(nataly.brushsize);
                seek_Bsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        drawingView.setBrushSize(progress);
                        // Writing this back lets the next onCreate restore the same size.
                        nataly.brushsize = progress;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

            }
        });
        // The move slider writes its progress straight into drawingView.brushMove; its position is
        // not reset from stored state.
        ic_Bmove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                seek_Bsize.setVisibility(View.GONE);
                seek_Bmove.setVisibility(View.VISIBLE);
                seek_Bmove.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        drawingView.brushMove = progress;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

            }
        });

        // This starts Angelica but does not call finish(), unlike OK and back, so this activity
        // stays on the back stack.
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Angelica.class);
                startActivity(intent);
            }
        });

        // The eraser shows the size slider without attaching a listener, so the slider acts only
        // through the listener from the last brush tap, if there was one.
        ic_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seek_Bsize.setVisibility(View.VISIBLE);
                seek_Bmove.setVisibility(View.GONE);
                drawingView.setTouchableeraser(true);
            }
        });

        ic_redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.onClickRedo();
            }
        });

        ic_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawingView.onClickUndo();
            }
        });


    }

    @Override
    public void onBackPressed() {
        finish();
        lorena.paths.clear();
        lorena.undonePaths.clear();

        Marialejandra.stikerlist.clear();
        Marialejandra.Abclist.clear();

        startActivity(new Intent(this, Angelica.class));
    }


    /**
     * Must run before onCreate touches Rl_Size or fl_editor. It also shows nataly.mainbitmap in
     * the background image view, so that bitmap must already be set.
     */
    private void bindID() {

        main_image = (ImageView) findViewById(R.id.main_mageview);
        ic_ok = (ImageView) findViewById(R.id.ic_ok);


        seek_Bsize = (SeekBar) findViewById(R.id.seek_Bsize);
        seek_Bmove = (SeekBar) findViewById(R.id.seek_Bmove);


        Rl_Size = (RelativeLayout) findViewById(R.id.Rl_Size);

        ic_brush = (ImageView) findViewById(R.id.ic_brush);
        ic_Bmove = (ImageView) findViewById(R.id.ic_brush_move);
        ic_redo = (ImageView) findViewById(R.id.ic_redo);
        ic_undo = (ImageView) findViewById(R.id.ic_undo);
        ic_eraser = (ImageView) findViewById(R.id.ic_eraser);

        ic_close = (ImageView) findViewById(R.id.ic_close);

        main_image.setImageBitmap(nataly.mainbitmap);

        fl_editor = (FrameLayout) findViewById(R.id.fl_Editor);
    }




    /**
     * Copies the input, wraps the input and the copy in RenderScript allocations of 8-bit
     * 4-channel pixels, and runs a Gaussian blur from one into the other. It copies the result
     * back and destroys the RenderScript context on every call.
     */
    public static Bitmap blur(Bitmap image,int radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(image);
        RenderScript renderScript = RenderScript.create(mContext);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; the intrinsic rejects values
        // outside that range.
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        renderScript.destroy();
        return outputBitmap;
    }



}
