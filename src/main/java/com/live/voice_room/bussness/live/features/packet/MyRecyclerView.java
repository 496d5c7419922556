/*
 * Reports the start and end of each touch gesture to one optional listener. It then passes every
 * event on to normal RecyclerView dispatch, so scrolling and clicks behave as they would without
 * the listener.
 */
package com.live.voice_room.bussness.live.features.packet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    private OnViewPagerTouchEventListener  listener ;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The action is not masked, so events for a second finger carry a pointer index and match no
     * case. Only the first finger down, and the final up or cancel, notify the listener.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener!=null) listener.onTouchStart();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener!=null) listener.onTouchEnd();
                break;
        }
        // Every event is delegated here, and the result from the parent is returned unchanged.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnViewPagerTouchEventListener {
        public void onTouchStart() ;

        public void onTouchEnd() ;

    }

    /**
     * Only one listener is held. A new call replaces the old one, and passing null turns the
     * callbacks off.
     */
    public void setOnViewPagerTouchEventListener (OnViewPagerTouchEventListener l) {
        listener = l ;
    }
}
