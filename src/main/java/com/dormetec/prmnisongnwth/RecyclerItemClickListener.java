/*
 * Detects taps and long presses on RecyclerView rows with a GestureDetector that is fed from
 * onInterceptTouchEvent. It reports the child view under the touch point and that child's adapter
 * position to an OnItemClickListener. It never intercepts, so scrolling and the rows' own touch
 * handling go on as before. The RecyclerView passed to the constructor is the one searched for
 * children, so it should be the view this listener is added to.
 */
package com.dormetec.prmnisongnwth;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a row of a RecyclerView into onItemClick with the row's adapter position, and a
 * long press into onLongItemClick. A null context takes the system's default touch settings.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Event coordinates are relative to the RecyclerView, as findChildViewUnder
                // expects; a tap on empty space finds no child and is ignored.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the child
                    // has no current adapter position, so listeners should check for it before
                    // indexing.
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // Returning true only tells the detector that the tap was handled. The
                // RecyclerView's own event still goes on, because onInterceptTouchEvent returns
                // false.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        // Every event passes through here first, so the detector sees the full down-and-up
        // sequence it needs to recognise a tap or a long press.
        gestureDetector.onTouchEvent(e);
        // Returning false keeps the gesture from being routed to onTouchEvent below, which is why
        // that method can stay empty.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
