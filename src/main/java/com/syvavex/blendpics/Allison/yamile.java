/*
 * On a down event it records the offset from the finger to the view in raw screen coordinates.
 * Each move then places the view at the finger plus that offset, so the view never jumps.
 */
package com.syvavex.blendpics.Allison;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with the finger.
 */
public class yamile implements View.OnTouchListener {

    float dX, dY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // For example, a view at x 100 and a finger at raw x 130 give dX -30, so a finger
                // at 180 puts the view at 150.
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + dX);
                view.setY(event.getRawY() + dY);
                break;
            default:
                break;
        }
        return true;
    }
}
