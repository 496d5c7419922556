/*
 * A WebView whose drawing is clipped to a rounded rectangle. init sets default corner radii
 * through setRadius, onMeasure caches the measured size, and onDraw builds a clip path from that
 * size, the scroll offset and the radius array before WebView draws.
 */
package com.live.voice_room.bussness.live.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.common.DensityUtils;

public class RoundWebView extends WebView {

    private float top_left, top_right, bottom_left, bottom_right;
    /**
     * Holds eight values in Path.addRoundRect order, an x and a y radius for each corner,
     * clockwise from top-left.
     */
    private float[] radiusArray = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private int vWidth, vHeight;
    private int x, y;

    public RoundWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init();
    }
    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        init();
    }

    private static Context getFixedContext(Context context) {
        return context;
    }

    private void init() {
        // The top corners are rounded by 16dp and the bottom corners stay square.
        top_left = DensityUtils.dpToPxF(16);
        top_right = DensityUtils.dpToPxF(16);
        bottom_left = 0;
        bottom_right = 0;
        // Both bottom values are 0, so their order in this call makes no difference.
        setRadius(top_left, top_right, bottom_left, bottom_right);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is already translated by the scroll offset when onDraw runs, so the clip
        // rectangle is shifted by the same amount to stay on the visible area.
        x = this.getScrollX();
        y = this.getScrollY();
        Path path = new Path();
        path.addRoundRect(new RectF(x, y, vWidth + x, vHeight + y),
                radiusArray, Path.Direction.CW);
        // The clip has to be in place before super.onDraw, or the content paints outside the
        // rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are cached for onDraw and stay 0 until the first measure pass.
        vWidth = getMeasuredWidth();
        vHeight = getMeasuredHeight();
    }

    /**
     * 设置圆角半径
     * @param top_left      左上角半径
     * @param top_right     右上角半径
     * @param bottom_right  右下角半径
     * @param bottom_left   左下角半径
     */
    public void setRadius(float top_left, float top_right, float bottom_right, float bottom_left) {
        // Each corner gets the same x and y value, which gives circular corners; a new value shows
        // on the next draw.
        radiusArray[0] = top_left;
        radiusArray[1] = top_left;

        radiusArray[2] = top_right;
        radiusArray[3] = top_right;

        radiusArray[4] = bottom_right;
        radiusArray[5] = bottom_right;

        radiusArray[6] = bottom_left;
        radiusArray[7] = bottom_left;
    }
}
