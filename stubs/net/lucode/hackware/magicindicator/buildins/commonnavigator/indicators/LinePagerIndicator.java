// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only): a rounded line
// under the current title that slides with the pager. Modes: 0 the title's width, 1 its text's
// width, 2 a fixed lineWidth.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private int mode;
    /**
     * Fields start at 0 here, so no line shows until setLineHeight; the library starts the height
     * at 3dp and the width at 10dp.
     */
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<PositionData> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float left(PositionData d) {
        if (mode == 0) return d.left;
        if (mode == 1) return d.contentLeft;
        return d.left + (d.width() - lineWidth) / 2;
    }

    private float right(PositionData d) {
        if (mode == 0) return d.right;
        if (mode == 1) return d.contentRight;
        return d.left + (d.width() + lineWidth) / 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        rect.left = left(current) + (left(next) - left(current)) * positionOffset;
        rect.right = right(current) + (right(next) - right(current)) * positionOffset;
        rect.bottom = getHeight();
        rect.top = rect.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** The line's colour (the callers give one). */
    public void setColors(Integer... colors) {
        // Only the first colour is used here, and an empty call throws; the library keeps the list
        // and blends between neighbouring titles' colours while scrolling.
        paint.setColor(colors[0]);
    }
}
