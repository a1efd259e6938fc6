/*
 * Runs the home screen (mariana) under Robolectric and checks what it does. It covers the startup
 * tables, the five photo modes that open the gallery, the handling of a picked or cancelled photo,
 * the store link, the privacy page and back navigation. It also checks the counting and deleting
 * of the Valentina database helper. The screen keeps its state in static fields of karina,
 * mariana, nataly and lorena, which the test reads directly. After each click the test drains the
 * main looper, so queued fragment changes and posted work are done before it asserts.
 */
package com.syvavex.blendpics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.syvavex.blendpics.Erika.karina;
import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.Julieth.Jeimy;
import com.syvavex.blendpics.Paola.Valentina;
import com.syvavex.blendpics.Sonia.Daniella;
import com.syvavex.blendpics.Sonia.astrid;
import com.syvavex.blendpics.susana.sara;
import com.syvavex.blendpics.valeria.Angelica;
import com.syvavex.blendpics.valeria.lorena;
import com.syvavex.blendpics.valeria.mariana;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private mariana home;

    @Before
    public void start() {
        // These fields are static, so a value left by an earlier test could carry over. They are
        // reset before the activity is built, because the build already reads them.
        karina.AddLoadedFlag = false;
        mariana.mainrequest = 0;
        mariana.mpos = -1;
        mariana.mask_flag = false;
        nataly.mainbitmap = null;
        // setup() takes the activity through create, start and resume, and makes it visible, so
        // its views can be found and clicked.
        home = Robolectric.buildActivity(mariana.class).setup().get();
        idle();
    }

    /**
     * The main looper is paused under Robolectric, so posted work, such as fragment transactions,
     * runs only when it is idled here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The menu and the privacy page both replace each other in MainContainer, so this returns
     * whichever one is current.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    @Test
    public void appStartsWithTablesAndHomeMenu() {
        // Compared as a set, so the table order does not matter. The tables() helper already drops
        // SQLite's android_metadata table.
        assertEquals(new HashSet<>(java.util.Arrays.asList("Backgrounds", "PhotoFrames", "Sticker", "ABCs",
                "AppMaster", "TodayTrandingMaster")), tables(RuntimeEnvironment.getApplication()));
        assertTrue(shown() instanceof astrid);
        assertTrue(home.findViewById(R.id.menu_fx).isShown());
    }

    @Test
    public void eachModeSetsItsRequestAndOpensGallery() {
        // The order matters, because the i-th button must set mainrequest to i + 1. For example,
        // menu_blender at index 2 gives 3.
        int[] ids = {R.id.menu_fx, R.id.menu_dual, R.id.menu_blender, R.id.menu_forest, R.id.menu_galaxy};
        ShadowActivity sa = shadowOf(home);
        for (int i = 0; i < ids.length; i++) {
            // Both drawing lists are filled before the click, so the check that follows proves the
            // click clears them rather than that they started empty.
            lorena.paths.add(new sara(new Path(), new Paint()));
            lorena.undonePaths.add(new sara(new Path(), new Paint()));
            click(ids[i]);
            assertEquals(i + 1, mariana.mainrequest);
            assertTrue(lorena.paths.isEmpty() && lorena.undonePaths.isEmpty());
            // Taking the recorded intent removes it, so each pass sees only the gallery request
            // from its own click.
            Intent pick = sa.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        }
    }

    @Test
    public void pickedPhotoOpensBlendEditorAndCancelStaysHome() throws Exception {
        // A real 200x100 PNG (2:1) gives the activity a picture it can decode, and the expected
        // bitmap size follows from it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Uri uri = Uri.fromFile(file);
        click(R.id.menu_fx);
        ShadowActivity sa = shadowOf(home);
        Intent pick = sa.getNextStartedActivityForResult().intent;
        // Clearing here means the null check after the cancel sees only activities started in
        // response to it.
        sa.clearNextStartedActivities();
        // receiveResult matches the result to the request by the original pick intent.
        sa.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(sa.getNextStartedActivity());
        assertNull(nataly.mainbitmap);

        sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent editor = sa.getNextStartedActivity();
        assertEquals(Angelica.class.getName(), editor.getComponent().getClassName());
        assertEquals(uri, editor.getData());
        // The photo is scaled to the display width and keeps its 2:1 shape. A 480-pixel-wide
        // display would give a 480x240 main bitmap.
        int width = home.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, nataly.mainbitmap.getWidth());
        assertEquals(width / 2, nataly.mainbitmap.getHeight());
        assertEquals(0, mariana.mpos);
        assertTrue(mariana.mask_flag);
        // mainrequest stays at 1, the value set by the menu_fx click.
        assertEquals(1, mariana.mainrequest);
    }

    @Test
    public void moreAppsOpensStore() {
        click(R.id.menu_moreapp);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the scheme is checked, so a change to the store address does not fail this test.
        assertEquals("market", store.getData().getScheme());
    }

    @Test
    public void privacyShowsPolicyAndBackReturnsToMenu() {
        click(R.id.menu_privacy);
        assertTrue(shown() instanceof Daniella);
        assertTrue(viewHasText(shown().getView(), home.getString(R.string.privacy_policy)));
        // Back from the privacy page must restore the menu fragment without finishing the activity
        // or starting the exit screen.
        home.onBackPressed();
        idle();
        assertTrue(shown() instanceof astrid);
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Depth-first search. A TextView matches only if it is shown and its text is exactly equal.
     * Any other view that is not a ViewGroup gives false.
     */
    private static boolean viewHasText(android.view.View v, String text) {
        if (v instanceof TextView) return v.isShown() && text.equals(((TextView) v).getText().toString());
        if (!(v instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) if (viewHasText(g.getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void backAtHomeOpensExitMenu() {
        home.onBackPressed();
        // The start is recorded at once, so no idle is needed before reading it.
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(Jeimy.class.getName(), exit.getComponent().getClassName());
        // This extra is what marks the started screen as the exit menu.
        assertEquals("Exit", exit.getStringExtra("Exit Dialog"));
        assertTrue(home.isFinishing());
    }

    /**
     * The file is opened by name rather than through Valentina, so the result shows what is
     * actually in the database. sqlite_master lists every table, and the LIKE filter drops
     * Android's own tables.
     */
    private static HashSet<String> tables(Context c) {
        SQLiteDatabase db = c.openOrCreateDatabase(Valentina.DATABASE_NAME, 0, null);
        Cursor cur = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'android%'", null);
        HashSet<String> names = new HashSet<>();
        while (cur.moveToNext()) names.add(cur.getString(0));
        cur.close();
        db.close();
        return names;
    }

    /**
     * One row is written per value into the single named column, and duplicates are allowed. This
     * is why two "love" rows count as 2 for that category.
     */
    private static void insert(SQLiteDatabase db, String table, String col, String... values) {
        for (String v : values) {
            ContentValues cv = new ContentValues();
            cv.put(col, v);
            db.insert(table, null, cv);
        }
    }

    @Test
    public void valentinaTablesCountsAndDeletes() {
        Context c = RuntimeEnvironment.getApplication();
        // The file is removed first, so createDatabase has to build all six tables from nothing.
        c.deleteDatabase(Valentina.DATABASE_NAME);
        Valentina v = new Valentina(c);
        v.createDatabase();
        assertEquals(6, tables(c).size());

        SQLiteDatabase db = c.openOrCreateDatabase(Valentina.DATABASE_NAME, 0, null);
        insert(db, "Sticker", "CategoryName", "love", "love", "party");
        insert(db, "ABCs", "ABCCategoryName", "gold", "gold", "gold");
        insert(db, "Backgrounds", "CategoryName", "sky", "sky", "sea");
        db.close();
        // The second call must keep the existing rows: Sticker still has 3.
        v.createDatabase(); // again: rows stay
        assertEquals(3, v.getNoOfRecord("Sticker"));
        // An unknown table counts as 0 and does not throw.
        assertEquals(0, v.getNoOfRecord("NoSuchTable"));
        assertEquals(2, v.getNoOfRecordByCategory("Sticker", "love"));
        assertEquals(0, v.getNoOfRecordByCategory("Sticker", "none"));

        // Worked example: Backgrounds had sky, sky and sea, so deleting sky leaves 1 row, the sea
        // row. Sticker is untouched at 3.
        v.DeleteAllRecordByCategory("Backgrounds", "sky");
        assertEquals(1, v.getNoOfRecord("Backgrounds"));
        assertEquals(1, v.getNoOfRecordByCategory("Backgrounds", "sea"));
        assertEquals(3, v.getNoOfRecord("Sticker"));

        // Each check closes the handle it is given.
        String name = Valentina.DATABASE_NAME;
        assertEquals(2, v.CheckStickersRecord("love", c.openOrCreateDatabase(name, 0, null)));
        // "gold" exists only in ABCs, so the Sticker check finds none. The ABCs check on the next
        // line finds its three rows.
        assertEquals(0, v.CheckStickersRecord("gold", c.openOrCreateDatabase(name, 0, null)));
        assertEquals(3, v.CheckABCsRecord("gold", c.openOrCreateDatabase(name, 0, null)));
        assertEquals(0, v.CheckABCsRecord("love", c.openOrCreateDatabase(name, 0, null)));
    }
}
