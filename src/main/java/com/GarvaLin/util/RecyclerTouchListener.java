/*
 * Passes touches on a RecyclerView to a GestureDetector that the constructor builds once.
 * onInterceptTouchEvent hands each event over a row to the detector and calls onClick when the
 * detector reports a single tap. A long press comes from the detector's own callback. The listener
 * never claims the gesture, so scrolling and the rows' own handling go on as usual.
 */
package com.GarvaLin.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;

/**
 * Turns a tap on a row into onClick and a long press into onLongClick, with the row's view and
 * adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ClickListener {
        void onClick(View view, int position) throws JSONException;

        void onLongClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        // SimpleOnGestureListener is also a double-tap listener, so the detector tracks double
        // taps. A second tap that comes soon after the first and close to it counts as a double
        // tap and does not reach onSingleTapUp.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the finger's lift as handled, which is
                // what fires onClick. A lift that ends a long press or a drag does not come here.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A press over a gap between rows reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition gives NO_POSITION (-1) for a row being removed or
                    // before a pending adapter change is laid out, so a listener can receive -1.
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The child check comes first, so events away from any row never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            try {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Returning false means nothing is ever intercepted. RecyclerView keeps scrolling and
        // passing events to its rows, and onTouchEvent below is never called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
