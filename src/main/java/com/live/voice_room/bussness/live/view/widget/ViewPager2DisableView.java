/*
 * A touch-only view that decides at the start of each gesture whether its ancestors may intercept.
 * dispatchTouchEvent calls isDisableArea on ACTION_DOWN. That method reads the current room from
 * LiveRoomManager and, for video rooms, recomputes topMargin from the status bar, the screen size
 * and an aspect ratio that depends on PK state and orientation. A touch below topMargin and
 * outside a strip at the right edge blocks interception, and UP or CANCEL lifts the block.
 */
package com.live.voice_room.bussness.live.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.live.voice_room.bussness.live.LiveConstance;
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo;
import com.live.voice_room.bussness.live.manager.LiveAnchorPkManager;
import com.live.voice_room.bussness.live.manager.LiveRoomManager;

import java.util.List;

import app.common.DensityUtils;

public final class ViewPager2DisableView extends View {
    /**
     * This is a y threshold in pixels. It is recomputed only for video rooms; otherwise it keeps
     * the last computed or set value, starting at 0.
     */
    private int topMargin;

    public ViewPager2DisableView(Context context) {
        super(context);
    }

    public ViewPager2DisableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ViewPager2DisableView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Whether a touch at (x, y) should keep the parent from intercepting the gesture
    private final boolean isDisableArea(float x, float y) {
        LiveRoomInfo roomInfo = LiveRoomManager.getInstance().getRoomInfo();
        // With no room, or no PC resolution list, the parent keeps full control.
        if (roomInfo == null) {
            return false;
        }
        List<Integer> pcResolutionArray = roomInfo.getPcResolutionArray();
        if (pcResolutionArray == null) {
            return false;
        }
        if (LiveRoomManager.getInstance().isVideoLive()) {
            if (!LiveAnchorPkManager.Companion.getInstance().isPkNone()) {
                // During PK the threshold is status bar + 76dp + the height of a full-width
                // preview at the high-resolution ratio + 48dp. With a 1080px-wide screen and a
                // list [720, 1280], the preview part is 1080*1280/720 = 1920 under integer
                // division.
                List<Integer> highResolutionSize = LiveConstance.PreviewSizes.INSTANCE.getHighResolutionSize();
                this.topMargin = DensityUtils.getStatusBarHeight(getContext()) + DensityUtils.dp(76.0f) + ((DensityUtils.getScreenWidth() * highResolutionSize.get(1)) / highResolutionSize.get(0)) + DensityUtils.dp(48.0f);
            } else if (LiveRoomManager.getInstance().isHorizontalScreen()) {
                // A landscape room uses the same sum with the PC stream's resolution and without
                // the trailing 48dp.
                this.topMargin = DensityUtils.getStatusBarHeight(getContext()) + DensityUtils.dp(76.0f) + ((DensityUtils.getScreenWidth() * pcResolutionArray.get(1)) / pcResolutionArray.get(0));
            } else {
                // In any other video room the threshold sits 259dp (203 + 56) above the bottom of
                // the screen.
                this.topMargin = (DensityUtils.screenHeight() - DensityUtils.dp(203.0f)) - DensityUtils.dp(56.0f);
            }
        }
        // A touch above the threshold leaves the parent free to intercept.
        if (y < this.topMargin) {
            return false;
        }
        // Below the threshold, only a 104dp strip at the right edge, above the last 266dp of
        // screen height, is left to the parent; every other point returns true.
        return !(x >= DensityUtils.getScreenWidth() - DensityUtils.dp(104.0f))
                || !(y < DensityUtils.screenHeight() - DensityUtils.dp(266.0f));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // The decision is made once per gesture, on ACTION_DOWN. UP and CANCEL restore
        // interception for the next gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            if (isDisableArea(motionEvent.getX(), motionEvent.getY())) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The event is always passed on, so normal View handling still runs.
        return super.dispatchTouchEvent(motionEvent);
    }

    public final int getTopMargin() {
        return this.topMargin;
    }

    public final void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
}
