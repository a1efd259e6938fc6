/*
 * Checks the saved-picture screen (Angie) and the My work gallery (Diana) against JPEG files
 * written into the gallery folder on external storage. Angie shows the static nataly.finalbitmap
 * and shares the file named by its "FinalURI" extra. Diana lists the folder newest first, and a
 * tap decodes the chosen file into finalbitmap before starting Angie. Each test empties the folder
 * and clears finalbitmap first, so file counts and the bitmap start fresh.
 */
package com.syvavex.blendpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.laura.Angie;
import com.syvavex.blendpics.laura.Diana;
import com.syvavex.blendpics.valeria.mariana;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The saved-picture screen (Angie) and My work (Diana). */
@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {
    /**
     * This is the folder whose files Diana lists.
     */
    File gallery = new File(Environment.getExternalStorageDirectory(), "MIDoublePhoto/Gallery");

    @Before
    public void setUp() {
        // mkdirs comes first so that listFiles returns an array and not null on a fresh storage.
        gallery.mkdirs();
        for (File f : gallery.listFiles()) f.delete();
        nataly.finalbitmap = null;
    }

    /**
     * The width tells the files apart after decoding, and the last-modified time sets their order
     * in the list.
     */
    File save(String name, int width, long time) throws Exception {
        File file = new File(gallery, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        file.setLastModified(time);
        return file;
    }

    // Home -> menu_mywork: home closes and My work starts.
    Diana openMyWork() {
        mariana home = Robolectric.buildActivity(mariana.class).setup().get();
        home.findViewById(R.id.menu_mywork).performClick();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        Diana diana = Robolectric.buildActivity(Diana.class, next).setup().get();
        // Idling lets Diana's posted work fill the grid and its thumbnails before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return diana;
    }

    @Test
    public void savedPictureShowsSharesAndGoesHome() throws Exception {
        File file = save("a.jpg", 30, 1000);
        // As the finishing editor hands over after a save.
        nataly.finalbitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Angie.class).putExtra("FinalURI", file.getPath());
        Angie angie = Robolectric.buildActivity(Angie.class, in).setup().get();
        ImageView image = (ImageView) angie.findViewById(R.id.finalImage);
        // assertSame shows that the screen displays the handed-over bitmap object itself, not a
        // new decode of the file.
        assertSame(nataly.finalbitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());

        angie.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(angie).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The shared stream is the file URI built from the "FinalURI" path.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        angie.onBackPressed();
        assertTrue(angie.isFinishing());
        assertEquals(mariana.class.getName(), shadowOf(angie).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWorkListsNewestFirstAndOpensOne() throws Exception {
        // old.jpg is given the earlier time (1000000 ms against 2000000 ms), so it must appear
        // second.
        File older = save("old.jpg", 30, 1000000);
        File newer = save("new.jpg", 40, 2000000);
        Diana diana = openMyWork();
        GridView grid = (GridView) diana.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // The adapter items are absolute file paths.
        assertEquals(newer.getAbsolutePath(), grid.getAdapter().getItem(0));
        assertEquals(older.getAbsolutePath(), grid.getAdapter().getItem(1));
        assertTrue(((ImageView) grid.getChildAt(1)).getDrawable() != null);

        // Position 1 is the older file.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(diana).getNextStartedActivity();
        assertEquals(Angie.class.getName(), next.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), next.getStringExtra("FinalURI"));
        // A width of 30, not 40, proves that finalbitmap was decoded from the file that was
        // tapped.
        assertEquals(30, nataly.finalbitmap.getWidth());
        Angie angie = Robolectric.buildActivity(Angie.class, next).setup().get();
        ImageView image = (ImageView) angie.findViewById(R.id.finalImage);
        assertSame(nataly.finalbitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void myWorkEmptyAndBackGoesHome() {
        Diana diana = openMyWork();
        // An empty folder gives a grid with no items.
        assertEquals(0, ((GridView) diana.findViewById(R.id.gridView)).getAdapter().getCount());
        diana.onBackPressed();
        assertTrue(diana.isFinishing());
        assertEquals(mariana.class.getName(), shadowOf(diana).getNextStartedActivity().getComponent().getClassName());
    }
}
