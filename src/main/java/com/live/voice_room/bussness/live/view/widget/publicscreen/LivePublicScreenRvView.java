/*
 * A RecyclerView that settles with its parent, on each touch event, who gets the gesture. On DOWN
 * it records the start point and, unless the room is a guild room, blocks parent interception. On
 * MOVE it lets the parent take a mostly horizontal drag only when the list cannot scroll that way,
 * and it keeps vertical drags. UP and CANCEL release the block.
 */
package com.live.voice_room.bussness.live.view.widget.publicscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.live.voice_room.bussness.live.manager.LiveRoomManager;

public final class LivePublicScreenRvView extends RecyclerView {
    private boolean isCanScroll;
    private boolean isFirst = true;
    private String TAG = "LivePublicScreenRvView";
    /**
     * This is the gesture's start point in view coordinates, truncated to int. It is set on
     * ACTION_DOWN and compared on each MOVE.
     */
    private int startX;
    private int startY;

    public LivePublicScreenRvView(Context context) {
        super(context);
    }

    public LivePublicScreenRvView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LivePublicScreenRvView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.startX = (int) motionEvent.getX();
            this.startY = (int) motionEvent.getY();
            this.isFirst = true;
            this.isCanScroll = false;
            if (!LiveRoomManager.getInstance().isGuildRoom()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (action == MotionEvent.ACTION_MOVE) {
            int currentX = (int) motionEvent.getX();
            int currentY = (int) motionEvent.getY();
            if (Math.abs(currentX - this.startX) > Math.abs(currentY - this.startY)) {
                // A positive direction asks whether the content can scroll right. Starting at 300
                // and now at 200 gives 100; if the list is already at its right end, this passes
                // false and the parent may intercept.
                getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(this.startX - currentX));
            } else {
                // Vertical or equal movement stays with the list, even in guild rooms.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
