/*
 * Runs the blend-editor screen, which shows the base picture from nataly.mainbitmap and a second
 * overlay picture, main_exposure, that can be dragged through the touch listener yamile. Each
 * layer sits inside its own MaskableFrameLayout, and the masks give the two layers their shapes.
 * onCreate wires the views, starts the tatiana task and fills two horizontal pickers. The toolbar
 * then switches between panels: overlay choice, background choice, rotation of the mask pair by
 * four angles, and per-layer opacity. Next captures the square frame into nataly.edited_bitmap and
 * opens Marialejandra. The static fields (views, lists, mContext, appPrefs) let static helpers
 * such as doMasking and readFileAsBase64String work, so onCreate must have run first.
 */
package com.syvavex.blendpics.valeria;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syvavex.blendpics.Allison.yamile;
import com.syvavex.blendpics.Erika.TITITORRES;
import com.syvavex.blendpics.Erika.karina;
import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.MaskableFrameLayout;
import com.syvavex.blendpics.R;
import com.syvavex.blendpics.luisa.NATALIA;
import com.syvavex.blendpics.luisa.karen;
import com.syvavex.blendpics.susana.EdnaRochaRubiano;
import com.syvavex.blendpics.susana.yeimi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Toolbar icons route through the single onClick below; the angle buttons and seek bars get their
 * own listeners, attached by angle() and opacity() when their tools are opened.
 */
public class Angelica extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_next, ic_angle, ic_exposure,ic_opacity,ic_background,ic_cut, angle_1, angle_2, angle_3, angle_4;
    LinearLayout anglebar;
    ImageView main_imageview;
    /**
     * These are static so the static doMasking, and other classes, can reach the overlay and
     * background views without an activity reference.
     */
    public static ImageView main_exposure,main_background;
    FrameLayout imageFrame, fl_Editor;
    RelativeLayout Rl_imageFrame;
    /**
     * Screen width in pixels, read in bindID. It is used as both sides of the square
     * Rl_imageFrame.
     */
    int Width;
    /**
     * Shared by showProgress and by every Angle task's onPostExecute, which dismisses whatever
     * dialog is stored here at the time it finishes.
     */
    private static ProgressDialog progress;
    RecyclerView recyclerView,recyclerback;
    LinearLayout seekbarview;
    SeekBar seek_1,seek_2;
    /**
     * The rotation tasks replace the masks of these two layouts, one mask for the overlay layer
     * and one for the base image layer.
     */
    public static MaskableFrameLayout maskableFrameLayout_mainexposure,maskableFrameLayout_mainImage;
    public static MaskableFrameLayout maskableFrameLayout;
    /**
     * Created while the activity is constructed on the main thread, so its delayed runnables run
     * there, where AsyncTask.execute must be called.
     */
    Handler handler = new Handler();
    /**
     * When true, onCreate applies nataly.mask_bitmap to maskableFrameLayout. Only the Yes branch
     * of the exit dialog resets it; Next leaves it set.
     */
    public static boolean Maskflag = false;
    /**
     * Set in bindID; readFileAsBase64String reads the string to strip from it, so that method
     * fails until bindID has run.
     */
    static TITITORRES appPrefs;
    /**
     * The three static lists outlive the activity instance. Next and the exit dialog clear them so
     * the next visit starts empty.
     */
    public static ArrayList<EdnaRochaRubiano> backlist=new ArrayList<>();
    public static ArrayList<yeimi> dual_f_list = new ArrayList<>();
    /**
     * doMasking reads entries from this list by adapter position, using each entry's directory and
     * file name.
     */
    public static ArrayList<yeimi> exposure_list = new ArrayList<>();

    @Override
    public void onBackPressed()
    {
        // Overrides the default back action: nothing finishes until the user confirms.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Angelica.this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle("Exit");
        // Setting Dialog Message
        alertDialogBuilder.setMessage("Do you really want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The shared static lists (with the finishing editor's sticker and letter
                        // lists) and the mask flag are cleared only on Yes, so after No this screen
                        // keeps its lists.
                        exposure_list.clear();
                        dual_f_list.clear();
                        backlist.clear();
                        Marialejandra.stikerlist.clear();
                        Marialejandra.Abclist.clear();
                        Maskflag = false;
                        Angelica.this.finish();
                        // After this screen finishes, Yes goes to mariana rather than back through
                        // the task stack.
                        Intent intent = new Intent(getApplicationContext(), mariana.class);
                        startActivity(intent);
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // No only closes the dialog, and the lists and mask flag stay as they were.
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
    /**
     * Set first in onCreate. showProgress, getBitmapFromAssets and readFileAsBase64String all
     * depend on it being non-null.
     */
    private static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fx__editor);
        mContext = Angelica.this;


        // The karina instance is built with this activity before its static loadADAudiounce is
        // called.
        new karina(Angelica.this);
        karina.loadADAudiounce();

        // bindID must come before the next line, because main_imageview and main_exposure are null
        // until it looks them up.
        bindID();
        main_imageview.setImageBitmap(nataly.mainbitmap);
        // yamile handles touches on the overlay image, so the overlay is the layer that reacts to
        // gestures.
        main_exposure.setOnTouchListener(new yamile());

        // mask_bitmap is wrapped in a BitmapDrawable because setMask is given a Drawable here.
        if (Maskflag) {
            Drawable d = new BitmapDrawable(this.getResources(), nataly.mask_bitmap);
            maskableFrameLayout.setMask(d);
        }
    }

    private void bindID() {
        main_imageview = (ImageView) findViewById(R.id.main_mageview);
        main_background = (ImageView) findViewById(R.id.main_background);
        main_exposure = (ImageView) findViewById(R.id.main_exposure);
        ic_angle = (ImageView) findViewById(R.id.ic_angle);
        ic_angle.setOnClickListener(this);
        ic_exposure = (ImageView) findViewById(R.id.ic_exposure);
        ic_exposure.setOnClickListener(this);
        ic_opacity = (ImageView) findViewById(R.id.ic_opacity);
        ic_opacity.setOnClickListener(this);
        ic_background = (ImageView) findViewById(R.id.ic_background);
        ic_background.setOnClickListener(this);
        ic_cut = (ImageView) findViewById(R.id.ic_cut);
        ic_cut.setOnClickListener(this);
        ic_next = (ImageView) findViewById(R.id.ic_next);
        ic_next.setOnClickListener(this);
        angle_1 = (ImageView) findViewById(R.id.angle_1);
        angle_2 = (ImageView) findViewById(R.id.angle_2);
        angle_3 = (ImageView) findViewById(R.id.angle_3);
        angle_4 = (ImageView) findViewById(R.id.angle_4);
        anglebar = (LinearLayout) findViewById(R.id.anglebar);
        seekbarview=(LinearLayout) findViewById(R.id.seekbarview);
        seek_1 = (SeekBar) findViewById(R.id.seek_1);
        seek_2 = (SeekBar) findViewById(R.id.seek_2);
        recyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        recyclerback=(RecyclerView) findViewById(R.id.recycler_back);
        fl_Editor = (FrameLayout) findViewById(R.id.fl_Editor);
        imageFrame = (FrameLayout) findViewById(R.id.imageFrame);
        Rl_imageFrame = (RelativeLayout) findViewById(R.id.Rl_imageFrame);
        maskableFrameLayout = (MaskableFrameLayout) findViewById(R.id.maskablelayout);
        maskableFrameLayout_mainexposure = (MaskableFrameLayout) findViewById(R.id.maskablelayout_mainexposure);
        maskableFrameLayout_mainImage = (MaskableFrameLayout) findViewById(R.id.maskablelayout_mainImage);

        // Created here instead of as a field initializer because it needs this activity as its
        // context.
        appPrefs = new TITITORRES(this);

        // Any exception in this block is caught and ignored. The steps after the failing one are
        // then skipped, for example the mask setup if nataly.mainbitmap is null.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Width = display.getWidth();

            // The task is started and exposure() attaches the adapters straight away, without
            // waiting for the task to finish.
            tatiana adddata = new tatiana();
            adddata.execute();
            exposure();


            // The editing frame is made square at the screen width; for example, a 1080-pixel-wide
            // display gives a 1080×1080 frame.
            Rl_imageFrame.setLayoutParams(new FrameLayout.LayoutParams(
                    Width, Width));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    nataly.mainbitmap.getWidth(), nataly.mainbitmap.getWidth());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // When mariana has set mask_flag, the two fixed mask drawables are used, right for the
            // base image and left for the overlay. The flag is then cleared, so a later onCreate
            // uses the bitmaps stored in nataly instead.
            if (mariana.mask_flag) {
                maskableFrameLayout_mainImage.setMask(R.drawable.mask_right);
                maskableFrameLayout_mainexposure.setMask(R.drawable.mask_laft);
                mariana.mask_flag = false;

            } else {
                // The masks come from nataly.exposure and nataly.image, which are also the fields
                // the Angle tasks overwrite.
                Drawable d_exp = new BitmapDrawable(this.getResources(), nataly.exposure);
                maskableFrameLayout_mainexposure.setMask(d_exp);

                Drawable d_img = new BitmapDrawable(this.getResources(), nataly.image);
                maskableFrameLayout_mainImage.setMask(d_img);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Builds an explicit intent for this activity, with the given uri as its data, and starts it
     * from the caller's context.
     */
    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, Angelica.class);
        intent.setData(uri);
        context.startActivity(intent);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_next:
                // Turning on the drawing cache lets getDrawingCache return the frame as drawn.
                // createBitmap copies it, so the stored result is its own bitmap for the
                // Marialejandra screen to read.
                Rl_imageFrame.setDrawingCacheEnabled(true);
                nataly.edited_bitmap = Bitmap.createBitmap(Rl_imageFrame
                        .getDrawingCache());
                Intent intent1 = new Intent(getApplicationContext(),
                        Marialejandra.class);
                startActivity(intent1);
                // Unlike the exit dialog, Next clears only these three lists and leaves the
                // sticker lists and Maskflag alone.
                exposure_list.clear();
                dual_f_list.clear();
                backlist.clear();
                finish();

                break;

            // Each tool case shows exactly one of the four panels and hides the other three. Angle
            // also re-attaches the click listeners of the four angle buttons.
            case R.id.ic_angle:
                recyclerView.setVisibility(View.GONE);
                recyclerback.setVisibility(View.GONE);
                anglebar.setVisibility(View.VISIBLE);
                seekbarview.setVisibility(View.GONE);
                angle();
                break;
            // The overlay picker's adapter was already attached in exposure() during onCreate, so
            // this case only changes visibility.
            case R.id.ic_exposure:
                recyclerView.setVisibility(View.VISIBLE);
                recyclerback.setVisibility(View.GONE);
                anglebar.setVisibility(View.GONE);
                seekbarview.setVisibility(View.GONE);
                break;
            // opacity() installs the seek-bar listeners each time this tool opens; the new
            // listeners replace the earlier ones.
            case R.id.ic_opacity:
                opacity();
                recyclerView.setVisibility(View.GONE);
                recyclerback.setVisibility(View.GONE);
                anglebar.setVisibility(View.GONE);
                seekbarview.setVisibility(View.VISIBLE);
                break;
            // Cut ends this screen before opening sofia, so coming back from there creates a new
            // instance and runs onCreate again.
            case R.id.ic_cut:
                finish();
                Intent intent = new Intent(getApplicationContext(), sofia.class);
                startActivity(intent);
                break;
            case R.id.ic_background:
                recyclerView.setVisibility(View.GONE);
                recyclerback.setVisibility(View.VISIBLE);
                anglebar.setVisibility(View.GONE);
                seekbarview.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Both pickers scroll horizontally. NATALIA feeds the overlay picker, recyclerView, and karen
     * feeds the background picker, recyclerback. Each adapter is given this activity.
     */
    private void exposure() {
        NATALIA adapter = new NATALIA(this);
        karen adapter_back = new karen(this);
        // Each RecyclerView needs its own LayoutManager instance, which is why two are created.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        RecyclerView.LayoutManager dLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerback.setLayoutManager(dLayoutManager);
        recyclerback.setAdapter(adapter_back);
    }


    /**
     * Maps seek-bar progress to the alpha of one layer as 255 minus progress. A progress of 0
     * keeps the layer fully opaque, and a progress of 55 gives an alpha of 200.
     */
    private void opacity() {

        seek_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seek_1 fades the base image only; the overlay keeps its own alpha.
                main_imageview.setAlpha(255 - progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // set transparency in imageview
                main_exposure.setAlpha(255 - progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
    }



    /**
     * The dialog is built on the static mContext and kept in the static progress field. Every
     * onPostExecute dismisses whatever dialog was opened last, so an earlier dialog that is still
     * showing is dismissed here before it is replaced.
     */
    public static void showProgress() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
        progress = new ProgressDialog(mContext);
        progress.setMessage("Please Wait ...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    /**
     * Called each time the angle tool is opened, and sets fresh listeners on the four buttons.
     */
    private void angle() {
        // Each tap opens the progress dialog first and starts the task 500 ms later: angle_N runs
        // AngleN.
        angle_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showProgress();

                    // Posting through the main-thread handler makes sure execute runs on the UI
                    // thread, after the dialog has been shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Angle1().execute();
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        angle_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showProgress();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Angle4().execute();
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        angle_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showProgress();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Angle3().execute();
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        angle_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showProgress();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Angle2().execute();
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Angle1 through Angle4 differ only in the rotation they apply: 90, 180, 270 and 360 degrees.
     * Each one decodes both mask resources again, so earlier rotations never pile up.
     */
    private class Angle2 extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            // The outer try covers the decodes and rotations. If one of them fails, the remaining
            // assignments are skipped, and onPostExecute still applies whatever values nataly
            // holds.
            try {
                // The left mask is decoded again from the resource, so the rotation always starts
                // from the unrotated mask.
                nataly.exposure = BitmapFactory.decodeResource(getResources(), R.drawable.mask_laft);
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    int w = display.getWidth();
                    int h = display.getHeight();

                    // Shrinks the mask to fit the display while keeping its ratio; the larger
                    // dimension is checked first. For example, 800×1600 on a 720×1280 screen
                    // becomes (800·1280/1600)=640×1280, and 640 is not above 720, so it stops
                    // there. Integer division rounds the computed side down.
                    if (nataly.exposure.getHeight() > nataly.exposure.getWidth()) {
                        if (nataly.exposure.getHeight() > h) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    (nataly.exposure.getWidth() * h) / nataly.exposure.getHeight(), h, false);
                        }
                        // This second check catches a width that is still too wide after the
                        // height was fitted.
                        if (nataly.exposure.getWidth() > w) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    w, (nataly.exposure.getHeight() * w) / nataly.exposure.getWidth(), false);
                        }
                    } else {
                        // In the landscape or square case the width is fitted first. For example,
                        // 1600×800 on a 720×1280 screen becomes 720×(800·720/1600)=720×360, and
                        // 360 fits the height.
                        if (nataly.exposure.getWidth() > w) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    w, (nataly.exposure.getHeight() * w) / nataly.exposure.getWidth(), false);
                        }
                        if (nataly.exposure.getHeight() > h) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    (nataly.exposure.getWidth() * h) / nataly.exposure.getHeight(), h, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A 180-degree turn keeps the width and height, so the fitted size still holds
                // after rotation.
                nataly.exposure = RotateBitmap(nataly.exposure, 180);

                // The right mask goes through the same fit-and-rotate steps as the left mask
                // above, so the two masks stay matched.
                nataly.image = BitmapFactory.decodeResource(getResources(), R.drawable.mask_right);
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    int w = display.getWidth();
                    int h = display.getHeight();

                    if (nataly.image.getHeight() > nataly.image.getWidth()) {
                        if (nataly.image.getHeight() > h) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    (nataly.image.getWidth() * h) / nataly.image.getHeight(), h, false);
                        }
                        if (nataly.image.getWidth() > w) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    w, (nataly.image.getHeight() * w) / nataly.image.getWidth(), false);
                        }
                    } else {
                        if (nataly.image.getWidth() > w) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    w, (nataly.image.getHeight() * w) / nataly.image.getWidth(), false);
                        }
                        if (nataly.image.getHeight() > h) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    (nataly.image.getWidth() * h) / nataly.image.getHeight(), h, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nataly.image = RotateBitmap(nataly.image, 180);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Drawable d_exp = new BitmapDrawable(getResources(), nataly.exposure);
            maskableFrameLayout_mainexposure.setMask(d_exp);

            Drawable d_img = new BitmapDrawable(getResources(), nataly.image);
            maskableFrameLayout_mainImage.setMask(d_img);
            // It dismisses the dialog stored in the static field, which is the one opened most
            // recently.
            progress.dismiss();
        }
    }

    /**
     * Same steps as Angle2, with a rotation of 270 degrees.
     */
    private class Angle3 extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // The source mask is decoded fresh, so the 270-degree turn is absolute and not
                // added to an earlier rotation.
                nataly.exposure = BitmapFactory.decodeResource(getResources(), R.drawable.mask_laft);
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    int w = display.getWidth();
                    int h = display.getHeight();

                    // The ratio-keeping fit to the display is done before rotating, so the fitted
                    // width and height swap afterwards.
                    if (nataly.exposure.getHeight() > nataly.exposure.getWidth()) {
                        if (nataly.exposure.getHeight() > h) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    (nataly.exposure.getWidth() * h) / nataly.exposure.getHeight(), h, false);
                        }
                        if (nataly.exposure.getWidth() > w) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    w, (nataly.exposure.getHeight() * w) / nataly.exposure.getWidth(), false);
                        }
                    } else {
                        if (nataly.exposure.getWidth() > w) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    w, (nataly.exposure.getHeight() * w) / nataly.exposure.getWidth(), false);
                        }
                        if (nataly.exposure.getHeight() > h) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    (nataly.exposure.getWidth() * h) / nataly.exposure.getHeight(), h, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A 270-degree turn swaps the dimensions, so a 640×1280 mask comes out as 1280×640
                // and may now be wider than the screen.
                nataly.exposure = RotateBitmap(nataly.exposure, 270);

                nataly.image = BitmapFactory.decodeResource(getResources(), R.drawable.mask_right);
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    int w = display.getWidth();
                    int h = display.getHeight();

                    if (nataly.image.getHeight() > nataly.image.getWidth()) {
                        if (nataly.image.getHeight() > h) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    (nataly.image.getWidth() * h) / nataly.image.getHeight(), h, false);
                        }
                        if (nataly.image.getWidth() > w) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    w, (nataly.image.getHeight() * w) / nataly.image.getWidth(), false);
                        }
                    } else {
                        if (nataly.image.getWidth() > w) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    w, (nataly.image.getHeight() * w) / nataly.image.getWidth(), false);
                        }
                        if (nataly.image.getHeight() > h) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    (nataly.image.getWidth() * h) / nataly.image.getHeight(), h, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The base-image mask gets the same 270-degree turn, so both layers keep mirrored
                // positions.
                nataly.image = RotateBitmap(nataly.image, 270);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Drawable d_exp = new BitmapDrawable(getResources(), nataly.exposure);
            maskableFrameLayout_mainexposure.setMask(d_exp);

            Drawable d_img = new BitmapDrawable(getResources(), nataly.image);
            maskableFrameLayout_mainImage.setMask(d_img);
            progress.dismiss();
        }
    }

    /**
     * Same steps as Angle2, with a rotation of 360 degrees, which leaves the fitted masks in their
     * original orientation.
     */
    private class Angle4 extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // Decoding fresh here is what resets the masks after another angle was applied.
                nataly.exposure = BitmapFactory.decodeResource(getResources(), R.drawable.mask_laft);
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    int w = display.getWidth();
                    int h = display.getHeight();

                    if (nataly.exposure.getHeight() > nataly.exposure.getWidth()) {
                        if (nataly.exposure.getHeight() > h) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    (nataly.exposure.getWidth() * h) / nataly.exposure.getHeight(), h, false);
                        }
                        if (nataly.exposure.getWidth() > w) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    w, (nataly.exposure.getHeight() * w) / nataly.exposure.getWidth(), false);
                        }
                    } else {
                        if (nataly.exposure.getWidth() > w) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    w, (nataly.exposure.getHeight() * w) / nataly.exposure.getWidth(), false);
                        }
                        if (nataly.exposure.getHeight() > h) {
                            nataly.exposure = Bitmap.createScaledBitmap(
                                    nataly.exposure,
                                    (nataly.exposure.getWidth() * h) / nataly.exposure.getHeight(), h, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Turning by 360 degrees gives back the unrotated orientation, so this button
                // restores the fitted originals.
                nataly.exposure = RotateBitmap(nataly.exposure, 360);

                nataly.image = BitmapFactory.decodeResource(getResources(), R.drawable.mask_right);
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    int w = display.getWidth();
                    int h = display.getHeight();

                    if (nataly.image.getHeight() > nataly.image.getWidth()) {
                        if (nataly.image.getHeight() > h) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    (nataly.image.getWidth() * h) / nataly.image.getHeight(), h, false);
                        }
                        if (nataly.image.getWidth() > w) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    w, (nataly.image.getHeight() * w) / nataly.image.getWidth(), false);
                        }
                    } else {
                        if (nataly.image.getWidth() > w) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    w, (nataly.image.getHeight() * w) / nataly.image.getWidth(), false);
                        }
                        if (nataly.image.getHeight() > h) {
                            nataly.image = Bitmap.createScaledBitmap(
                                    nataly.image,
                                    (nataly.image.getWidth() * h) / nataly.image.getHeight(), h, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The right mask is reset in the same way as the left one.
                nataly.image = RotateBitmap(nataly.image, 360);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Drawable d_exp = new BitmapDrawable(getResources(), nataly.exposure);
            maskableFrameLayout_mainexposure.setMask(d_exp);

            Drawable d_img = new BitmapDrawable(getResources(), nataly.image);
            maskableFrameLayout_mainImage.setMask(d_img);
            progress.dismiss();
        }
    }

    /**
     * Same steps as Angle2, with a rotation of 90 degrees.
     */
    private class Angle1 extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {

                // The source mask is decoded fresh, so a second tap on this button gives 90
                // degrees again rather than 180.
                nataly.exposure = BitmapFactory.decodeResource(
                        getResources(), R.drawable.mask_laft);
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    int w = display.getWidth();
                    int h = display.getHeight();

                    // This is the same ratio-keeping fit to the display as in the other angle
                    // tasks, done before the rotation.
                    if (nataly.exposure.getHeight() > nataly.exposure.getWidth()) {
                        if (nataly.exposure.getHeight() > h) {
                            nataly.exposure = Bitmap
                                    .createScaledBitmap(
                                            nataly.exposure,
                                            (nataly.exposure.getWidth() * h)
                                                    / nataly.exposure.getHeight(),
                                            h, false);
                        }
                        if (nataly.exposure.getWidth() > w) {
                            nataly.exposure = Bitmap
                                    .createScaledBitmap(
                                            nataly.exposure,
                                            w,
                                            (nataly.exposure.getHeight() * w)
                                                    / nataly.exposure.getWidth(),
                                            false);
                        }
                    } else {
                        if (nataly.exposure.getWidth() > w) {
                            nataly.exposure = Bitmap
                                    .createScaledBitmap(
                                            nataly.exposure,
                                            w,
                                            (nataly.exposure.getHeight() * w)
                                                    / nataly.exposure.getWidth(),
                                            false);
                        }
                        if (nataly.exposure.getHeight() > h) {
                            nataly.exposure = Bitmap
                                    .createScaledBitmap(
                                            nataly.exposure,
                                            (nataly.exposure.getWidth() * h)
                                                    / nataly.exposure.getHeight(),
                                            h, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A 90-degree turn swaps width and height; for example, 640×1280 becomes 1280×640.
                nataly.exposure = RotateBitmap(
                        nataly.exposure, 90);
                // The base-image mask is fitted and turned exactly like the overlay mask.
                nataly.image = BitmapFactory.decodeResource(
                        getResources(), R.drawable.mask_right);
                try {
                    Display display = getWindowManager()
                            .getDefaultDisplay();
                    int w = display.getWidth();
                    int h = display.getHeight();

                    if (nataly.image.getHeight() > nataly.image
                            .getWidth()) {
                        if (nataly.image.getHeight() > h) {
                            nataly.image = Bitmap
                                    .createScaledBitmap(
                                            nataly.image,
                                            (nataly.image.getWidth() * h)
                                                    / nataly.image.getHeight(),
                                            h, false);
                        }
                        if (nataly.image.getWidth() > w) {
                            nataly.image = Bitmap
                                    .createScaledBitmap(
                                            nataly.image,
                                            w,
                                            (nataly.image.getHeight() * w)
                                                    / nataly.image.getWidth(),
                                            false);
                        }
                    } else {
                        if (nataly.image.getWidth() > w) {
                            nataly.image = Bitmap
                                    .createScaledBitmap(
                                            nataly.image,
                                            w,
                                            (nataly.image.getHeight() * w)
                                                    / nataly.image.getWidth(),
                                            false);
                        }
                        if (nataly.image.getHeight() > h) {
                            nataly.image = Bitmap
                                    .createScaledBitmap(
                                            nataly.image,
                                            (nataly.image.getWidth() * h)
                                                    / nataly.image.getHeight(),
                                            h, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After this assignment both nataly fields hold the rotated masks that
                // onPostExecute will show.
                nataly.image = RotateBitmap(
                        nataly.image, 90);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Drawable d_exp = new BitmapDrawable(getResources(), nataly.exposure);
            maskableFrameLayout_mainexposure.setMask(d_exp);

            Drawable d_img = new BitmapDrawable(getResources(), nataly.image);
            maskableFrameLayout_mainImage.setMask(d_img);
            progress.dismiss();
        }
    }

    /**
     * Rotates about the bitmap's origin with filtering enabled. Angle4 passes 360, which gives the
     * same orientation as 0, so that path only rescales.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        // When a rotation matrix is given, createBitmap sizes the result to the rotated bounds. A
        // 90-degree turn of a 720×360 bitmap therefore yields 360×720.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);

    }

    /**
     * Reads through the static mContext, so it works only after onCreate has set that field. If
     * the asset cannot be opened, the stream stays null and is still passed to decodeStream; an
     * opened stream is closed after decoding.
     */
    public static Bitmap getBitmapFromAssets(String fileName) {

        // This throws if mContext has not yet been set by onCreate.
        AssetManager assetManager = mContext.getAssets();

        InputStream istr = null;
        try {
            // The file name is resolved relative to the root of the APK's assets folder.
            istr = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null)
                istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Declared to throw IOException, but every exception in the body is caught and printed. On a
     * bad position or unreadable asset the overlay image is simply left unchanged.
     */
    public static void doMasking(int position) throws IOException {
        try {
            // mariana.mpos records the position before any decoding, so it is updated even if
            // loading the picture fails.
            mariana.mpos = position;
            // Each list entry names an asset as its directory and file name joined by "/". The
            // asset's text, after stripping, is Base64-decoded with the default alphabet to get the
            // encoded image bytes.
            byte[] imageAsBytes = Base64.decode(readFileAsBase64String(exposure_list.get(position).getDirName() + "/" + exposure_list.get(position).getPicName()), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 asks the decoder for a format with an alpha channel, so transparent areas
            // of the overlay are kept.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap exposureOnBack = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
            // Only the overlay view changes; the base image and the masks are left as they are.
            main_exposure.setImageBitmap(exposureOnBack);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an asset fully as UTF-8 text, then removes every match of the trimmed string that
     * appPrefs returns from getBIT128. It relies on mContext from onCreate and appPrefs from
     * bindID.
     */
    public static String readFileAsBase64String(String path) {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open(path);
            // The buffer is sized from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // replaceAll treats this string as a regular expression, so any regex metacharacters in it
        // match as patterns and not as literal text.
        String co = appPrefs.getBIT128().trim();
        return json.replaceAll(co, "");
    }

}
