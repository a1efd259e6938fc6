/*
 * Shows the bitmap another screen left in nataly.finalbitmap. Sharing uses the file path from the
 * FinalURI extra, so the caller must point both at the same picture. Back opens mariana instead of
 * returning to the caller.
 */
package com.syvavex.blendpics.laura;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.R;
import com.syvavex.blendpics.valeria.mariana;

import java.io.File;

/**
 * Shows the saved picture (nataly.finalbitmap) and shares the file named by the FinalURI extra.
 */
public class Angie extends AppCompatActivity {
    ImageView finalImage;
    TextView btnShare;
    String FinalURI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.angie_activity);

        // If the extra is missing this is null; Share then fails inside the try and only logs the
        // error.
        FinalURI = getIntent().getStringExtra("FinalURI");
        finalImage = (ImageView) findViewById(R.id.finalImage);
        finalImage.setImageBitmap(nataly.finalbitmap);

        btnShare = (TextView) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    // A file URI of the saved JPEG is attached as the stream, and the chooser lets
                    // the user pick the receiving app.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FinalURI)));
                    startActivity(Intent.createChooser(share, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing before starting mariana keeps this screen off the back stack.
        finish();
        startActivity(new Intent(Angie.this, mariana.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
