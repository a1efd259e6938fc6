/*
 * Robolectric tests for the blend editor route: picking a photo from home, the Angelica editor
 * tools, and the cut screen sofia with its lorena painter. They also cover the Back dialog,
 * MaskableFrameLayout and lorena's undo on their own. Editor and painter state lives in static
 * fields, so reset clears it before each test. openEditor drives the real path from the home menu
 * through the gallery result. ready waits for the background thread, and drawing views into
 * bitmaps under native graphics gives real pixels to check.
 */
package com.syvavex.blendpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.valeria.Angelica;
import com.syvavex.blendpics.valeria.Marialejandra;
import com.syvavex.blendpics.valeria.lorena;
import com.syvavex.blendpics.valeria.mariana;
import com.syvavex.blendpics.valeria.sofia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendEditorTest {

    @Before
    public void reset() {
        Angelica.exposure_list.clear();
        Angelica.dual_f_list.clear();
        Angelica.backlist.clear();
        Angelica.Maskflag = false;
        Marialejandra.stikerlist.clear();
        Marialejandra.Abclist.clear();
        lorena.paths.clear();
        lorena.undonePaths.clear();
        nataly.exposure = null;
        nataly.image = null;
        nataly.mask_bitmap = null;
        nataly.edited_bitmap = null;
        nataly.brushsize = 20;
    }

    private static void idle() {
        // Runs the tasks posted to the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // tatiana runs on a real thread: idle until it has set the first background (5 s at most).
    private static Angelica ready(Angelica editor) throws Exception {
        // At most 500 tries of 10 ms; the editor is returned even on timeout, and the later pixel
        // checks then fail.
        for (int i = 0; i < 500 && Angelica.main_background.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return editor;
    }

    // Home -> Fx -> a green 40x30 photo picked -> the blend editor.
    private static Angelica openEditor() throws Exception {
        // PNG is lossless, so the green compares exactly after decoding.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File png = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(png);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        mariana home = Robolectric.buildActivity(mariana.class).setup().get();
        idle();
        // menu_fx calls fx_exposure, so the editor runs in mode 1.
        home.findViewById(R.id.menu_fx).performClick();
        // Takes the gallery intent the home screen launched, then answers it with the temp file's
        // URI through onActivityResult.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Builds the editor from the intent that onActivityResult started.
        return ready(Robolectric.buildActivity(Angelica.class, shadowOf(home).getNextStartedActivity()).setup().get());
    }

    private static Bitmap draw(View v) {
        // Uses the view's laid-out size; a view that is not laid out has size 0 and createBitmap
        // throws.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static Bitmap shown(ImageView v) {
        // Assumes the drawable is a BitmapDrawable; any other kind throws ClassCastException.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static void tapItem(Activity a, int list, int position) {
        // Idling first lets the RecyclerView bind its holders; an unbound position returns null.
        idle();
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void stroke(View v, float x1, float x2, float y) {
        // One down time for all three events, with event times t, t+1 and t+2.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Start, midpoint and end on one row: 10 and 50 give 10, 30, 50.
        float[] xs = {x1, (x1 + x2) / 2, x2};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], xs[i], y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void editorOpensWithPhotoExposuresBackgroundAndDefaultMasks() throws Exception {
        Angelica editor = openEditor();
        // 61 exposure thumbnails and 10 backgrounds are expected from the lists filled when the
        // editor opens.
        assertEquals(61, ((RecyclerView) editor.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) editor.findViewById(R.id.recycler_back)).getAdapter().getItemCount());
        assertSame(nataly.mainbitmap, shown((ImageView) editor.findViewById(R.id.main_mageview)));
        // mask_right keeps the photo's right half, mask_laft the exposure's left half.
        Bitmap photo = draw(Angelica.maskableFrameLayout_mainImage);
        Bitmap exposure = draw(Angelica.maskableFrameLayout_mainexposure);
        // Samples at a quarter and three quarters of the width on the middle row.
        int w = photo.getWidth(), y = photo.getHeight() / 2;
        assertEquals(0, Color.alpha(photo.getPixel(w / 4, y)));
        assertEquals(Color.GREEN, photo.getPixel(3 * w / 4, y));
        assertEquals(255, Color.alpha(exposure.getPixel(w / 4, y)));
        assertEquals(0, Color.alpha(exposure.getPixel(3 * w / 4, y)));
    }

    @Test
    public void exposureThumbnailSetsThatExposureAndBadPositionKeepsIt() throws Exception {
        Angelica editor = openEditor();
        Bitmap first = shown(Angelica.main_exposure);
        editor.findViewById(R.id.ic_exposure).performClick();
        tapItem(editor, R.id.recycler_view, 1);
        // Item 1 shows a different exposure; going back to item 0 restores the first, so the
        // editor opened on position 0.
        assertFalse(shown(Angelica.main_exposure).sameAs(first));
        tapItem(editor, R.id.recycler_view, 0);
        Bitmap again = shown(Angelica.main_exposure);
        assertTrue(again.sameAs(first));
        // An out-of-range position leaves the very same bitmap object shown.
        Angelica.doMasking(999);
        assertSame(again, shown(Angelica.main_exposure));
    }

    @Test
    public void backgroundThumbnailSetsThatBackground() throws Exception {
        Angelica editor = openEditor();
        editor.findViewById(R.id.ic_background).performClick();
        tapItem(editor, R.id.recycler_back, 3);
        // Position 3 maps to file 004, so positions are zero-based and file names one-based.
        Bitmap expected = BitmapFactory.decodeStream(editor.getAssets().open("backround/004.jpg"));
        assertTrue(shown(Angelica.main_background).sameAs(expected));
    }

    @Test
    public void opacityBarsFadePhotoAndExposure() throws Exception {
        Angelica editor = openEditor();
        editor.findViewById(R.id.ic_opacity).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_1)).setProgress(100);
        ((SeekBar) editor.findViewById(R.id.seek_2)).setProgress(200);
        // Both checks fit alpha = 255 - progress: 100 gives 155 and 200 gives 55.
        assertEquals(155, ((ImageView) editor.findViewById(R.id.main_mageview)).getImageAlpha());
        assertEquals(55, Angelica.main_exposure.getImageAlpha());
    }

    @Test
    public void angleButtonsRotateBothMasks() throws Exception {
        Angelica editor = openEditor();
        editor.findViewById(R.id.ic_angle).performClick();
        int[] buttons = {R.id.angle_1, R.id.angle_2, R.id.angle_3, R.id.angle_4};
        // Where mask_laft's opaque side lands after 90, 180, 270 and 360 degrees (x, y in quarters).
        int[][] opaque = {{2, 1}, {3, 2}, {2, 3}, {1, 2}};
        for (int k = 0; k < 4; k++) {
            editor.findViewById(buttons[k]).performClick();
            // Lets posted work run for 500 ms, then polls up to 5 s until the dialog shown during
            // rotation closes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(10);
                idle();
            }
            // Uses the width for both axes, so the mask is taken to be square. Example: width 400
            // gives q 100, and k 0 checks (200, 100) opaque and (200, 300) clear.
            int q = nataly.exposure.getWidth() / 4;
            int x = opaque[k][0] * q, y = opaque[k][1] * q;
            assertEquals(255, Color.alpha(nataly.exposure.getPixel(x, y)));
            // 4q - x and 4q - y mirror the point through the centre, where the opaque side must
            // not be.
            assertEquals(0, Color.alpha(nataly.exposure.getPixel(4 * q - x, 4 * q - y)));
            // The photo mask is the complement of the exposure mask at the same two points.
            assertEquals(0, Color.alpha(nataly.image.getPixel(x, y)));
            assertEquals(255, Color.alpha(nataly.image.getPixel(4 * q - x, 4 * q - y)));
        }
    }

    @Test
    public void rotateKeepsBothSidesOfANonSquareMask() {
        // A 90-degree turn swaps the sides: 40x60 becomes 60x40 with nothing cropped.
        Bitmap turned = Angelica.RotateBitmap(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), 90);
        assertEquals(60, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }

    @Test
    public void dragMovesTheExposure() throws Exception {
        openEditor();
        ImageView exposure = Angelica.main_exposure;
        float x = exposure.getX(), y = exposure.getY();
        long t = SystemClock.uptimeMillis();
        // Down at (10, 10) and move to (60, 40) must shift the view by exactly 50 and 30.
        exposure.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        exposure.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 60, 40, 0));
        assertEquals(x + 50, exposure.getX(), 0.01);
        assertEquals(y + 30, exposure.getY(), 0.01);
    }

    @Test
    public void cutPaintsMaskAndOkBringsItBack() throws Exception {
        Angelica editor = openEditor();
        editor.findViewById(R.id.ic_cut).performClick();
        // Opening the cut screen finishes the editor.
        assertTrue(editor.isFinishing());
        sofia cut = Robolectric.buildActivity(sofia.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        idle();
        // The painter is the first child of fl_Editor.
        lorena painter = (lorena) ((ViewGroup) cut.findViewById(R.id.fl_Editor)).getChildAt(0);
        cut.findViewById(R.id.ic_brush).performClick();
        ((SeekBar) cut.findViewById(R.id.seek_Bsize)).setProgress(40);
        // Progress goes straight into nataly.brushsize.
        assertEquals(40, nataly.brushsize);
        int h = painter.getHeight();
        // A horizontal stroke across the painter at half height.
        stroke(painter, 10, painter.getWidth() - 10, h / 2);
        cut.findViewById(R.id.ic_brush_move).performClick();
        ((SeekBar) cut.findViewById(R.id.seek_Bmove)).setProgress(30);
        cut.findViewById(R.id.ic_eraser).performClick();
        // With the 30 px offset, the eraser stroke at h/2 + 30 lands at h/2, so the stored path's
        // top is h/2.
        stroke(painter, 10, 20, h / 2 + 30);
        RectF erased = new RectF();
        lorena.paths.get(1).path.computeBounds(erased, true);
        assertEquals(h / 2, erased.top, 0.01);
        // The stored eraser stroke keeps the CLEAR mode in its own paint copy.
        assertNotNull(lorena.paths.get(1).p.getXfermode());
        cut.findViewById(R.id.ic_undo).performClick();
        // Undo removed the eraser stroke and left the brush stroke.
        assertEquals(1, lorena.paths.size());
        cut.findViewById(R.id.ic_redo).performClick();
        // Redo then undo again leaves only the brush stroke before OK.
        cut.findViewById(R.id.ic_undo).performClick();
        cut.findViewById(R.id.ic_ok).performClick();
        // OK sets Maskflag and starts the editor again.
        assertTrue(Angelica.Maskflag);
        Angelica back = ready(Robolectric.buildActivity(Angelica.class, shadowOf(cut).getNextStartedActivity()).setup().get());
        // The painted band shows the picture, the rest of the outer layer is cut away.
        Bitmap shot = draw(back.findViewById(R.id.maskablelayout));
        // Three quarters across at half height is inside the painted band, so the photo shows
        // there; a quarter down is outside it and transparent.
        assertEquals(Color.GREEN, shot.getPixel(shot.getWidth() * 3 / 4, shot.getHeight() / 2));
        assertEquals(0, Color.alpha(shot.getPixel(shot.getWidth() * 3 / 4, shot.getHeight() / 4)));
        // A cut screen started without an intent: close and Back both start the editor again, and
        // Back also clears the strokes.
        cut = Robolectric.buildActivity(sofia.class).setup().get();
        cut.findViewById(R.id.ic_close).performClick();
        assertEquals(Angelica.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
        cut.onBackPressed();
        assertTrue(cut.isFinishing() && lorena.paths.isEmpty());
        assertEquals(Angelica.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextOpensFinishingEditorWithComposedPicture() throws Exception {
        Angelica editor = openEditor();
        View frame = editor.findViewById(R.id.Rl_imageFrame);
        editor.findViewById(R.id.ic_next).performClick();
        // The composed picture takes the width of the image frame.
        assertEquals(frame.getWidth(), nataly.edited_bitmap.getWidth());
        // Right half: the photo, the exposure is masked away there.
        assertEquals(Color.GREEN, nataly.edited_bitmap.getPixel(frame.getWidth() * 3 / 4, frame.getHeight() / 2));
        // Next opens Marialejandra and finishes the editor.
        assertEquals(Marialejandra.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backAsksNoKeepsEditorYesGoesHome() throws Exception {
        Angelica editor = openEditor();
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(editor.isFinishing());
        assertEquals(61, Angelica.exposure_list.size());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertTrue(Angelica.exposure_list.isEmpty() && Angelica.backlist.isEmpty());
        assertTrue(Marialejandra.stikerlist.isEmpty() && Marialejandra.Abclist.isEmpty());
        assertEquals(mariana.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void maskKeepsWhereOpaqueAndHidesWhereTransparent() {
        MaskableFrameLayout layout = new MaskableFrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setBackgroundColor(Color.RED);
        // A 100x100 red child; with no mask the whole layout shows red.
        layout.addView(child, new FrameLayout.LayoutParams(100, 100));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        assertEquals(Color.RED, draw(layout).getPixel(75, 50));
        Bitmap mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas left = new Canvas(mask);
        // Clipping blackens only the left half; the right half keeps the new bitmap's transparent
        // pixels.
        left.clipRect(0, 0, 50, 100);
        left.drawColor(Color.BLACK);
        layout.setMask(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), mask));
        Bitmap shot = draw(layout);
        assertEquals(Color.RED, shot.getPixel(25, 50));
        assertEquals(0, Color.alpha(shot.getPixel(75, 50)));
    }

    @Test
    public void undoTakesLastStrokeAndRedoPutsItBack() {
        // A painter that is not laid out still records strokes, because only touchable gates
        // touches.
        lorena painter = new lorena(RuntimeEnvironment.getApplication());
        painter.setTouchable(true);
        stroke(painter, 10, 50, 20);
        Object first = lorena.paths.get(0);
        stroke(painter, 10, 50, 80);
        Object second = lorena.paths.get(1);
        painter.onClickUndo();
        painter.onClickUndo();
        // Undo, undo and redo: paths [first, second] becomes [] with undone [second, first], then
        // redo returns first and leaves second undone.
        painter.onClickRedo();
        assertEquals(1, lorena.paths.size());
        assertSame(first, lorena.paths.get(0));
        assertSame(second, lorena.undonePaths.get(0));
    }
}
