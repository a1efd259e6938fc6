package com.syvavex.blendpics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws its children through a mask stretched to its size: opaque mask keeps them, transparent
 * mask hides them. With no mask the children draw as they are.
 */
public class MaskableFrameLayout extends FrameLayout {

    private Drawable mask;
    private Bitmap maskBitmap;
    private final Paint paintDstIn = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintDstIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int drawable) {
        setMask(ContextCompat.getDrawable(getContext(), drawable));
    }

    public void setMask(Drawable drawable) {
        mask = drawable;
        // Dropping the cached bitmap makes the next draw render the new mask.
        maskBitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached mask has the old size, so it is rebuilt at the next draw.
        maskBitmap = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // A bitmap cannot be created with a zero side, so the children draw unmasked.
        if (mask == null || w == 0 || h == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        if (maskBitmap == null) {
            // The mask is rendered once per size or mask change. For example, 1080x1920 in
            // ARGB_8888 takes 8,294,400 bytes.
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mask.setBounds(0, 0, w, h);
            mask.draw(new Canvas(maskBitmap));
        }
        // Children go into an offscreen layer, then DST_IN keeps them only where the mask is opaque.
        int count = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, paintDstIn);
        canvas.restoreToCount(count);
    }
}
