/*
 * A layout that keeps gestures inside itself: on each intercept check it asks its ancestors to
 * stop intercepting, and it consumes every touch that reaches its own onTouchEvent.
 */
package com.live.voice_room.bussness.live.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.privador.library.widget.shape.widget.HLinearLayout;

public final class LiveTabLinearLayout extends HLinearLayout {
    public LiveTabLinearLayout(Context context) {
        this(context, null, 0);
    }

    public LiveTabLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveTabLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // This runs before every intercept decision, so the request is renewed for each event of
        // the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true claims the gesture even when no child takes it.
        return true;
    }
}
