/*
 * Loads asset descriptors off the main thread into shared static lists: effect previews and their
 * `.txt` partners chosen by `mariana.mainrequest`, then backgrounds, stickers and letter images.
 * When loading ends, the UI thread applies masking for `mariana.mpos` and shows the first
 * background. Entries are appended, so the lists must be cleared before each run, as `sofia` does.
 */
package com.syvavex.blendpics.valeria;

import android.os.AsyncTask;

import com.syvavex.blendpics.susana.EdnaRochaRubiano;
import com.syvavex.blendpics.susana.vanesa;
import com.syvavex.blendpics.susana.yeimi;
import com.syvavex.blendpics.susana.yuliza;

import java.io.IOException;

class tatiana extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {

        // Values 1 to 5 choose a folder and a count, for example 2 gives 10 entries from Dual.
        // Each index adds a preview jpg under "<dir>/pr" and a txt of the same number, so both
        // lists grow by the same amount. Any other value adds nothing to either list.
        if (mariana.mainrequest == 1) {
            for (int i = 1; i <= 61; i++) {
                Angelica.dual_f_list.add(new yeimi("Fx/pr", i + ".jpg"));
            }
            for (int i = 1; i <= 61; i++) {
                Angelica.exposure_list.add(new yeimi("Fx", i + ".txt"));
            }

        } else if (mariana.mainrequest == 2) {
            for (int i = 1; i <= 10; i++) {
                Angelica.dual_f_list.add(new yeimi("Dual/pr", i + ".jpg"));
            }
            for (int i = 1; i <= 10; i++) {
                Angelica.exposure_list.add(new yeimi("Dual", i + ".txt"));
            }

        } else if (mariana.mainrequest == 3) {
            for (int i = 1; i <= 28; i++) {
                Angelica.dual_f_list.add(new yeimi("Blender/pr", i + ".jpg"));
            }
            for (int i = 1; i <= 28; i++) {
                Angelica.exposure_list.add(new yeimi("Blender", i + ".txt"));
            }

        } else if (mariana.mainrequest == 4) {
            for (int i = 1; i <= 14; i++) {
                Angelica.dual_f_list.add(new yeimi("forest/pr", i + ".jpg"));
            }
            for (int i = 1; i <= 14; i++) {
                Angelica.exposure_list.add(new yeimi("forest", i + ".txt"));
            }

        } else if (mariana.mainrequest == 5) {
            for (int i = 1; i <= 8; i++) {
                Angelica.dual_f_list.add(new yeimi("galaxy/pr", i + ".jpg"));
            }
            for (int i = 1; i <= 8; i++) {
                Angelica.exposure_list.add(new yeimi("galaxy", i + ".txt"));
            }
        }

        // The names are "00"+i, giving 001.jpg to 009.jpg and then 0010.jpg for i = 10.
        for (int i = 1; i <= 10; i++) {
            Angelica.backlist.add(new EdnaRochaRubiano("backround", "00" + i + ".jpg"));
        }


        // Adds 100 stickers named str1.png to str100.png, then 50 letter images named abc1.png to
        // abc50.png.
        for (int i = 1; i <= 100; i++) {
            Marialejandra.stikerlist.add(new vanesa("Stiker", "str" + i + ".png"));

        }
        for (int i = 1; i <= 50; i++) {

            Marialejandra.Abclist.add(new yuliza("Abc", "abc" + i + ".png"));

        }


        return null;
    }

    /**
     * Runs on the UI thread after doInBackground returns, which is where the ImageView below may
     * be updated.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {
            // An IOException from masking is only printed, and the background is still set.
            Angelica.doMasking(mariana.mpos);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Index 0 exists because ten entries were appended above, so this loads
        // "backround/001.jpg" when the list was empty before the run.
        Angelica.main_background.setImageBitmap(Angelica.getBitmapFromAssets(Angelica.backlist.get(0).getDirName()+"/"+Angelica.backlist.get(0).getPicName()));
    }
}
