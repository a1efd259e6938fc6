/*
 * Keeps two parallel lists, pictures and their top-left offsets, which stay the same length
 * because addSticker appends to both. Drawing walks the lists in order. Touch hit-tests them in
 * reverse, so the last drawn and visually topmost picture wins. Each move shifts the chosen offset
 * by the finger's delta.
 */
package com.syvavex.blendpics.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Layer of added pictures, drawn in the order they were added; a finger drags the topmost one
 * under it.
 */
public class StickerView extends View {
    ArrayList<Bitmap> stickers = new ArrayList<>();
    ArrayList<PointF> positions = new ArrayList<>();
    /**
     * -1 means no picture is held.
     */
    int current = -1;
    float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A new picture starts in the middle of the layer.
    public void addSticker(Bitmap bitmap) {
        stickers.add(bitmap);
        // Centering uses the view's current size. Before layout the width is 0, so a 100-wide
        // picture starts at x -50.
        positions.add(new PointF((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), positions.get(i).x, positions.get(i).y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = -1;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    PointF p = positions.get(i);
                    // The right and bottom edges are exclusive: a 100-wide picture at x 10 is hit
                    // from 10 up to, but not including, 110.
                    if (x >= p.x && x < p.x + stickers.get(i).getWidth() && y >= p.y && y < p.y + stickers.get(i).getHeight()) {
                        current = i;
                        break;
                    }
                }
                lastX = x;
                lastY = y;
                // Not over a picture: the touch goes on to the views below.
                return current != -1;
            case MotionEvent.ACTION_MOVE:
                if (current != -1) {
                    // For example, lastX 50 and x 57 move the picture 7 right. lastX then follows
                    // the finger, so each move adds only its own delta.
                    positions.get(current).offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
