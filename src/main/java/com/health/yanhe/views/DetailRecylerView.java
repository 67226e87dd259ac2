/*
 * A RecyclerView that decides on each move whether its parent may take over the gesture. It keeps
 * the touch while it can still scroll along the finger's main axis and hands it back otherwise, so
 * it can sit inside another scrolling container.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class DetailRecylerView extends RecyclerView {

    /**
     * Touch position at ACTION_DOWN; each move is compared with it, not with the previous move.
     */
    private int startX;
    private int startY;

    public DetailRecylerView(Context context) {
        super(context);
    }

    public DetailRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailRecylerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) e.getX();
                startY = (int) e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) e.getX();
                int endY = (int) e.getY();
                // Horizontal wins only when its distance is strictly larger, so a tie goes to the
                // vertical check. For a down at x=100 and a move to x=60,
                // canScrollHorizontally(40) asks whether content can still scroll toward its end;
                // if not, the parent may intercept.
                if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - endY));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing the request when each gesture ends lets the parent intercept the next
                // gesture normally.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(e);
    }

}
