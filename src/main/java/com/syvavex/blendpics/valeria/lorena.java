/*
 * Lets the user paint or erase mask strokes with a finger over the image, smoothing each stroke
 * into quadratic curves. Strokes are kept in static lists, so undo, redo and the drawing are
 * shared by every instance. Touches are ignored until setTouchable or setTouchableeraser turns
 * them on. ACTION_DOWN starts a path, ACTION_MOVE extends it and ACTION_UP stores it through
 * touch_up2. onDraw replays every stored stroke and then the one in progress.
 */
package com.syvavex.blendpics.valeria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.syvavex.blendpics.susana.sara;

import java.util.ArrayList;

/**
 * Paints the cut mask: what is painted is kept. Strokes are static so they outlive the screen.
 */
public class lorena extends ImageView {

    /**
     * Finished strokes in drawing order, each with its own paint; undo takes the last element.
     */
    public static ArrayList<sara> paths = new ArrayList<>();
    /**
     * Stack of undone strokes; redo takes the last. Finishing a new stroke only adds to paths and
     * leaves this list as it is.
     */
    public static ArrayList<sara> undonePaths = new ArrayList<>();
    // The painted point sits this many pixels above the finger.
    public int brushMove;

    /**
     * Stroke in progress; replaced by a new Path once finished, so the stored sara keeps the old
     * object.
     */
    private Path mPath = new Path();
    /**
     * Settings for the next stroke; each finished stroke gets a copy, so later size or mode
     * changes leave earlier strokes as drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False by default, so touches go to ImageView until one of the setters turns drawing on.
     */
    private boolean touchable;
    /**
     * Last touch point, used as the control point of the next curve.
     */
    private float mX, mY;

    public lorena(Context context) {
        super(context);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(20);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
        // Clearing the xfermode makes later strokes paint normally after eraser mode.
        mPaint.setXfermode(null);
    }

    public void setTouchableeraser(boolean touchable) {
        this.touchable = touchable;
        // CLEAR wipes pixels of the layer where the stroke passes; passing false also drops the
        // mode.
        mPaint.setXfermode(touchable ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void setBrushSize(int size) {
        // Affects only the current and later strokes, because finished strokes hold copies of the
        // paint.
        mPaint.setStrokeWidth(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A layer of its own, so eraser strokes clear only what was painted.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        for (sara s : paths) {
            canvas.drawPath(s.path, s.p);
        }
        // Drawn last so the live stroke is on top, using the current paint.
        canvas.drawPath(mPath, mPaint);
        // Restoring composites the offscreen layer back onto the view.
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        // Example: brushMove 30 and a finger at y 230 paints at y 200.
        float y = event.getY() - brushMove;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Previous point is the control point and the curve ends halfway to the new point:
                // mX 10, x 30 ends at x 20.
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Covers the stretch left between the last midpoint and the lift point.
                mPath.lineTo(x, y);
                touch_up2();
                break;
            default:
                break;
        }
        invalidate();
        // Consuming the event keeps later MOVE and UP events coming to this view.
        return true;
    }

    // Finishes the current stroke into paths.
    public void touch_up2() {
        // Empty paths are not stored, so undo never takes out a stroke that draws nothing.
        if (!mPath.isEmpty()) {
            paths.add(new sara(mPath, new Paint(mPaint)));
        }
        mPath = new Path();
        invalidate();
    }

    public void touch_up3() {
        // Drops the stroke in progress without storing it or redrawing.
        mPath = new Path();
    }

    public void onClickUndo() {
        if (paths.size() > 0) {
            // Moves the newest stroke onto the undone stack, so redo brings back the most recently
            // undone first.
            undonePaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    public void onClickRedo() {
        if (undonePaths.size() > 0) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            invalidate();
        }
    }
}
