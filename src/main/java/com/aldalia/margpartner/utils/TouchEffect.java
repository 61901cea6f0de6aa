/*
 * Dims the touched view to 70% opacity on press and restores it on release or cancel.
 */
package com.aldalia.margpartner.utils;

import android.view.MotionEvent;
import android.view.View;

public class TouchEffect implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.7F);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1.0F);
        }
        // False leaves the event to the view's own click handling.
        return false;
    }
}
