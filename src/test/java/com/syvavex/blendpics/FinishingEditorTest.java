/*
 * Robolectric tests for the Marialejandra finishing editor. start fills the static picture bitmaps
 * with a 320x320 red square and the sticker and letter lists with 100 and 50 entries, then builds
 * the activity. Each test taps toolbar buttons and reads the result back from the GPUImage filter
 * group, the static text bubble and sticker layer. Other checks cover the saved JPEG with its
 * MediaStore insert and the Back dialog, and merge is called directly.
 */
package com.syvavex.blendpics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.laura.Angie;
import com.syvavex.blendpics.susana.vanesa;
import com.syvavex.blendpics.susana.yuliza;
import com.syvavex.blendpics.valeria.Marialejandra;
import com.syvavex.blendpics.valeria.mariana;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/** Finishing editor: filters, vignette, text, stickers and letters, save, Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishingEditorTest {

    // What Angelica's ic_next leaves behind: the composed picture, and the lists tatiana filled.
    private Marialejandra start() {
        nataly.mainbitmap = solid(Color.RED, 320, 320);
        // Both fields point to the same bitmap object.
        nataly.edited_bitmap = nataly.mainbitmap;
        Marialejandra.stikerlist.clear();
        Marialejandra.Abclist.clear();
        for (int i = 1; i <= 100; i++) {
            // Names run from 1, matching asset names such as Stiker/str1.png used below.
            Marialejandra.stikerlist.add(new vanesa("Stiker", "str" + i + ".png"));
        }
        for (int i = 1; i <= 50; i++) {
            Marialejandra.Abclist.add(new yuliza("Abc", "abc" + i + ".png"));
        }
        return Robolectric.buildActivity(Marialejandra.class).setup().get();
    }

    private static Bitmap solid(int color, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View tap(Marialejandra editor, int id) {
        View v = editor.findViewById(id);
        v.performClick();
        // Idling after the click lets posted work finish before the caller checks anything.
        idle();
        return v;
    }

    private static GPUImageFilterGroup group(Marialejandra editor) {
        // Assumes the view's filter is a group, with the tone curve at index 0 and the vignette at
        // index 1.
        return (GPUImageFilterGroup) ((GPUImageView) editor.findViewById(R.id.gpuimage)).getFilter();
    }

    private static void pickCurve(int i) {
        ((ViewGroup) Marialejandra.curveList.getChildAt(0)).getChildAt(i).performClick();
    }

    private static byte[] raw(Marialejandra editor, int id) throws Exception {
        InputStream in = editor.getResources().openRawResource(id);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies byte by byte until read returns -1 at end of stream.
        for (int b = in.read(); b != -1; b = in.read()) {
            out.write(b);
        }
        return out.toByteArray();
    }

    private static Bitmap layer(View sticker) {
        Bitmap b = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(b));
        return b;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both 0, with no modifier keys.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void assertNear(int expected, int actual) {
        // Each colour channel may differ by 16 because JPEG is lossy; alpha is not compared.
        assertEquals(Color.red(expected), Color.red(actual), 16);
        assertEquals(Color.green(expected), Color.green(actual), 16);
        assertEquals(Color.blue(expected), Color.blue(actual), 16);
    }

    @Test
    public void filterTapLoadsItsCurveOnceIntoTheGroup() throws Exception {
        Marialejandra editor = start();
        tap(editor, R.id.ic_filter);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.toolbar_area).getVisibility());
        GPUImageToneCurveFilter curve = (GPUImageToneCurveFilter) group(editor).getFilters().get(0);
        // Opening the filter tab loads curve_plain first.
        assertArrayEquals(raw(editor, R.raw.curve_plain), curve.getCurveData());

        pickCurve(2);
        assertArrayEquals(raw(editor, R.raw.curve_cool), curve.getCurveData());
        byte[] loaded = curve.getCurveData();
        pickCurve(2);
        // Tapping the same item again keeps the same array object, so the curve is not loaded a
        // second time.
        assertSame(loaded, curve.getCurveData());
    }

    @Test
    public void vignetteBarIsReversedAndKeptWhenTheFilterTabOpens() {
        Marialejandra editor = start();
        GPUImageVignetteFilter vignette = (GPUImageVignetteFilter) group(editor).getFilters().get(1);
        tap(editor, R.id.ic_filter);
        pickCurve(3);
        tap(editor, R.id.ic_vignatte);
        SeekBar bar = (SeekBar) editor.findViewById(R.id.seek_vignatte);
        assertEquals(View.VISIBLE, bar.getVisibility());

        bar.setProgress(75);
        // Both checks fit start = (75 - progress) / 100: 75 gives 0 and 20 gives 0.55.
        assertEquals(0f, vignette.getVignetteStart(), 1e-6f);
        bar.setProgress(20);
        assertEquals(0.55f, vignette.getVignetteStart(), 1e-6f);
        tap(editor, R.id.ic_filter);
        // Reopening the filter tab leaves the vignette value as set.
        assertEquals(0.55f, vignette.getVignetteStart(), 1e-6f);
    }

    @Test
    public void textIsTypedFontedColouredAndClosed() {
        Marialejandra editor = start();
        tap(editor, R.id.ic_text);
        View frame = editor.findViewById(R.id.FrameLayoutText);
        assertEquals(View.VISIBLE, frame.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The form's first child is the text field and its second the confirm button, which closes
        // the dialog.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Blend");
        form.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Blend", Marialejandra.textbubble.getText().toString());

        // A touch at the slider's left edge picks its first colour.
        touch(editor.findViewById(R.id.colorSlider), MotionEvent.ACTION_DOWN, 0, 1);
        assertEquals(0xFFF44336, Marialejandra.textbubble.getCurrentTextColor());

        tap(editor, R.id.ic_fstyle);
        ViewGroup fonts = (ViewGroup) editor.findViewById(R.id.recyclerView_fonts);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // The second font item sets sans-serif-light.
        fonts.getChildAt(1).performClick();
        assertEquals(Typeface.create("sans-serif-light", Typeface.NORMAL), Marialejandra.textbubble.getTypeface());

        tap(editor, R.id.imgTextClose);
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void stickerAndLetterTapsAddToTheLayerAndADragMoves() throws Exception {
        Marialejandra editor = start();
        Bitmap str1 = BitmapFactory.decodeStream(editor.getAssets().open("Stiker/str1.png"));
        Bitmap abc1 = BitmapFactory.decodeStream(editor.getAssets().open("Abc/abc1.png"));
        View sticker = Marialejandra.Sticker;
        // Centre of the sticker layer, where a new sticker is placed.
        int cx = sticker.getWidth() / 2;
        int cy = sticker.getHeight() / 2;

        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.recycler_sticer);
        tap(editor, R.id.ic_sticer);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        stickers.getChildAt(0).performClick();
        // Pixel (48, 48) of the asset lands on the layer centre.
        assertEquals(str1.getPixel(48, 48), layer(sticker).getPixel(cx, cy));

        touch(sticker, MotionEvent.ACTION_DOWN, cx, cy);
        // A 100 px drag to the right empties the old centre and moves the sticker pixel to the new
        // one.
        touch(sticker, MotionEvent.ACTION_MOVE, cx + 100, cy);
        touch(sticker, MotionEvent.ACTION_UP, cx + 100, cy);
        Bitmap moved = layer(sticker);
        assertEquals(Color.TRANSPARENT, moved.getPixel(cx, cy));
        assertEquals(str1.getPixel(48, 48), moved.getPixel(cx + 100, cy));

        ViewGroup letters = (ViewGroup) editor.findViewById(R.id.recycler_abc);
        tap(editor, R.id.ic_abc);
        assertEquals(View.VISIBLE, letters.getVisibility());
        // Opening letters hides the sticker list.
        assertEquals(View.GONE, stickers.getVisibility());
        letters.getChildAt(0).performClick();
        // Letters are placed the same way: asset pixel (48, 58) shows at (cx, cy + 10).
        assertEquals(abc1.getPixel(48, 58), layer(sticker).getPixel(cx, cy + 10));
    }

    @Test
    public void saveWritesThePictureWithTheLayerOnTopAndOpensTheSavedScreen() throws Exception {
        Marialejandra editor = start();
        tap(editor, R.id.ic_sticer);
        ((ViewGroup) editor.findViewById(R.id.recycler_sticer)).getChildAt(0).performClick();
        View sticker = Marialejandra.Sticker;
        int cx = sticker.getWidth() / 2;
        int cy = sticker.getHeight() / 2;

        tap(editor, R.id.ic_sava);
        // Robolectric's MediaStore fake refuses the row (_data): what shows is the insert sent.
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        // Saving finishes off the main thread, so this polls up to 5 s for the insert.
        for (int i = 0; i < 500 && resolver.getInsertStatements().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();

        File dir = new File(Environment.getExternalStorageDirectory(), "MIDoublePhoto/Gallery");
        String[] names = dir.list();
        assertEquals(1, names.length);
        // Exactly one file, named photox_ plus digits and .jpg.
        assertTrue(names[0], names[0].matches("photox_\\d+\\.jpg"));
        File file = new File(dir, names[0]);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        // A corner keeps the red picture, and the centre shows the sticker, so the layer is drawn
        // on top.
        assertNear(Color.RED, saved.getPixel(5, 5));
        assertNear(0xFF225BE5, saved.getPixel(cx, cy)); // str1's blue

        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals(file.getAbsolutePath(), inserts.get(0).getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
        // DATE_ADDED is in seconds and must be within 60 s of now.
        assertEquals(System.currentTimeMillis() / 1000,
                (long) inserts.get(0).getContentValues().getAsLong(MediaStore.Images.ImageColumns.DATE_ADDED), 60);

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Angie.class.getName(), next.getComponent().getClassName());
        // The saved screen gets the file path in FinalURI, and nataly.finalbitmap holds the
        // composed picture.
        assertEquals(file.getPath(), new File(next.getStringExtra("FinalURI")).getPath());
        assertEquals(0xFF225BE5, nataly.finalbitmap.getPixel(cx, cy));
    }

    @Test
    public void backAsksNoKeepsTheListsYesGoesHome() {
        Marialejandra editor = start();
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the activity and both lists.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(editor.isFinishing());
        assertEquals(100, Marialejandra.stikerlist.size());
        assertEquals(50, Marialejandra.Abclist.size());

        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(mariana.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Marialejandra.stikerlist.isEmpty());
        assertTrue(Marialejandra.Abclist.isEmpty());
    }

    @Test
    public void mergeDrawsTheOverlayOverTheBack() {
        Bitmap overlay = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Only (0, 0) is opaque blue; the rest of the overlay is transparent, so the red back
        // shows at (3, 3).
        overlay.setPixel(0, 0, Color.BLUE);
        Bitmap merged = Marialejandra.merge(overlay, solid(Color.RED, 4, 4));
        assertEquals(Color.BLUE, merged.getPixel(0, 0));
        assertEquals(Color.RED, merged.getPixel(3, 3));
    }
}
