// Stand-in for the ColorSeekBar library: a bar of seed colours (and an optional alpha bar);
// a touch picks the colour under it.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private int[] colorSeeds = {Color.BLACK, Color.WHITE};
    private int maxPosition = 100;
    private int colorBarPosition = 0;
    // 0 is transparent, 255 opaque.
    private int alphaBarPosition = 255;
    private boolean showAlphaBar = false;
    private float barHeight = 2f;
    private float thumbHeight = 20f;
    private float barMargin = 5f;
    private OnColorChangeListener onColorChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /**
     * Reads none of the layout's custom attributes. The ColorSeekBar library applies them, such as
     * colour seeds and the alpha bar, from XML.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    // Plain colour items and @color references both work.
    public void setColorSeeds(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        int[] seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = array.getColor(i, 0);
        }
        array.recycle();
        colorSeeds = seeds;
        invalidate();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
        invalidate();
    }

    public void setBarHeight(float dp) {
        barHeight = dp;
        invalidate();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp;
        requestLayout();
        invalidate();
    }

    public void setBarMargin(float dp) {
        barMargin = dp;
        requestLayout();
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    /**
     * getColor is private here, while the ColorSeekBar library offers it publicly to callers.
     */
    private int getColor() {
        int color = colorAt(colorBarPosition);
        return Color.argb(alphaBarPosition, Color.red(color), Color.green(color), Color.blue(color));
    }

    // Interpolates between the two seeds around the position.
    private int colorAt(int position) {
        if (colorSeeds.length == 1) {
            return colorSeeds[0];
        }
        float scaled = (float) position / maxPosition * (colorSeeds.length - 1);
        int i = Math.min((int) scaled, colorSeeds.length - 2);
        float t = scaled - i;
        int a = colorSeeds[i];
        int b = colorSeeds[i + 1];
        return Color.rgb(mix(Color.red(a), Color.red(b), t), mix(Color.green(a), Color.green(b), t),
                mix(Color.blue(a), Color.blue(b), t));
    }

    private static int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }

    private float rowHeight() {
        return thumbHeight * density;
    }

    private float alphaRowTop() {
        return rowHeight() + barMargin * density;
    }

    private float barLeft() {
        return rowHeight() / 2;
    }

    private float barRight() {
        return getWidth() - rowHeight() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = showAlphaBar ? alphaRowTop() + rowHeight() : rowHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft();
        float right = barRight();
        float half = barHeight * density / 2;
        float radius = rowHeight() / 2;
        int color = colorAt(colorBarPosition);

        float y = radius;
        paint.setShader(new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, y - half, right, y + half, paint);
        paint.setShader(null);
        drawThumb(canvas, left + (right - left) * colorBarPosition / maxPosition, y, radius, color);

        if (showAlphaBar) {
            y = alphaRowTop() + radius;
            paint.setShader(new LinearGradient(left, 0, right, 0, color & 0x00FFFFFF, color, Shader.TileMode.CLAMP));
            canvas.drawRect(left, y - half, right, y + half, paint);
            paint.setShader(null);
            drawThumb(canvas, left + (right - left) * alphaBarPosition / 255f, y, radius, getColor());
        }
    }

    private void drawThumb(Canvas canvas, float x, float y, float radius, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius * 0.8f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 2);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(x, y, radius * 0.8f, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float left = barLeft();
        float fraction = (event.getX() - left) / (barRight() - left);
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (showAlphaBar && event.getY() > rowHeight() + barMargin * density / 2) {
            alphaBarPosition = Math.round(fraction * 255);
        } else {
            colorBarPosition = Math.round(fraction * maxPosition);
        }
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
        }
        return true;
    }
}
