/*
 * Gesture callbacks behind RecyclerTouchListener's GestureDetector. A single tap is only reported
 * as handled, which leaves the click to RecyclerTouchListener, while a long press becomes
 * onLongClick here.
 */
package com.midevex.womentraditionaldress;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/*package*/ final class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    /*package*/ final RecyclerTouchListener outer;
    /*package*/ final RecyclerView recyclerView;
    /*package*/ final ItemClickListener listener;

    /*package*/ RecyclerGestureListener(RecyclerTouchListener outer, RecyclerView recyclerView, ItemClickListener listener) {
        super();
        this.outer = outer;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // This true is what makes gestureDetector.onTouchEvent return true when a tap is released.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Presses outside any row, or with no listener set, are dropped.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
