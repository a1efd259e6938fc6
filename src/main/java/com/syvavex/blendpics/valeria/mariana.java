/*
 * Home screen: shows the menu fragment and lets the menu pick a photo for one of five blend modes.
 * Each static entry point stores its mode number in mainrequest and opens the system gallery
 * through the static activity reference. When the gallery returns, the photo is decoded and scaled
 * to the display width into nataly.mainbitmap. The cut state is then reset and the editor Angelica
 * is started with the picked URI. The pickers need onCreate to have set activity first.
 */
package com.syvavex.blendpics.valeria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.syvavex.blendpics.Erika.karina;
import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.Julieth.Jeimy;
import com.syvavex.blendpics.Julieth.juliana.Yenni;
import com.syvavex.blendpics.R;
import com.syvavex.blendpics.Sonia.astrid;

import java.io.InputStream;

/**
 * Launcher activity: holds the home menu and opens the gallery for the chosen blend mode.
 */
public class mariana extends AppCompatActivity {

    /**
     * Request code checked in onActivityResult so other results are ignored.
     */
    static final int PICK_IMAGE = 101;
    // Blend mode read by tatiana: 1 Fx, 2 Dual, 3 Blender, 4 forest, 5 galaxy.
    public static int mainrequest;
    /**
     * Reset to 0 on every successful pick.
     */
    public static int mpos;
    /**
     * Set to true on every successful pick, before the editor starts.
     */
    public static boolean mask_flag;
    /**
     * Most recently created home instance; the static pickers launch the gallery from it.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the menu fragment is attached, so its buttons can call the static pickers.
        activity = this;
        new karina(mariana.this);
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new astrid()).commit();
        startService(new Intent(this, Yenni.class));
    }

    private static void pickPhoto(int request) {
        // Stored before launching, because the gallery result does not carry the mode back.
        mainrequest = request;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    public static void fx_exposure() {
        pickPhoto(1);
    }

    public static void dual_exposure() {
        pickPhoto(2);
    }

    public static void blender_exposure() {
        pickPhoto(3);
    }

    public static void forest_exposure() {
        pickPhoto(4);
    }

    public static void galaxy_exposure() {
        pickPhoto(5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                InputStream is = getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                int width = getWindowManager().getDefaultDisplay().getWidth();
                // Height keeps the aspect ratio in integer math, multiplying first: a 40x30 photo
                // on a 1080-wide display becomes 1080x810.
                nataly.mainbitmap = Bitmap.createScaledBitmap(bitmap, width,
                        bitmap.getHeight() * width / bitmap.getWidth(), true);
                mpos = 0;
                mask_flag = true;
                // mainbitmap is already set when the editor starts.
                Angelica.startWithUri(this, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The privacy page sits on the back stack; Back returns from it to the menu.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // With nothing on the back stack, Back opens Jeimy with the "Exit Dialog" extra and
            // finishes the home screen.
            Intent intent = new Intent(mariana.this, Jeimy.class);
            intent.putExtra("Exit Dialog", "Exit");
            startActivity(intent);
            finish();
        }
    }
}
