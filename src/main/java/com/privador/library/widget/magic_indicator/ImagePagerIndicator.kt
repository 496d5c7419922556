/*
 * Draws the pager indicator itself. onPositionDataProvide stores each title's position, and
 * onPageScrolled blends the current and next titles' edges by the scroll offset into rect and
 * redraws. onDraw then stretches the bitmap over rect, or fills rect with the paint. The mode
 * decides which edges left and right use.
 */
package com.privador.library.widget.magic_indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * Tab indicator that draws an image (lineWidth x lineHeight) under the current title and slides it
 * with the pager; without a decodable image it draws a line in the first colour. Modes as in
 * LinePagerIndicator: 0 the title's width, 1 its text's width, 2 the fixed lineWidth.
 */
class ImagePagerIndicator(context: Context, imageRes: Int) : View(context), IPagerIndicator {
    /**
     * Null when the resource cannot be decoded, which makes onDraw fall back to the plain
     * rectangle.
     */
    private val bitmap: Bitmap? = BitmapFactory.decodeResource(context.resources, imageRes)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var positions: List<PositionData> = emptyList()
    private var lineWidth = 0f
    private var lineHeight = 0f
    private var mode = 0

    fun setColors(vararg colors: Int) {
        // Only the first colour is used; an empty call keeps the current one.
        if (colors.isNotEmpty()) paint.color = colors[0]
    }

    fun setLineWidth(width: Float) { lineWidth = width }
    fun setLineWidth(width: Int) { lineWidth = width.toFloat() }
    fun setLineHeight(height: Float) { lineHeight = height }
    fun setLineHeight(height: Int) { lineHeight = height.toFloat() }
    fun setMode(mode: Int) { this.mode = mode }

    private fun left(d: PositionData): Float = when (mode) {
        0 -> d.left.toFloat()
        1 -> d.contentLeft.toFloat()
        else -> d.left + (d.width() - lineWidth) / 2
    }

    private fun right(d: PositionData): Float = when (mode) {
        0 -> d.right.toFloat()
        1 -> d.contentRight.toFloat()
        else -> d.left + (d.width() + lineWidth) / 2
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Until positions arrive nothing is computed; rect stays empty and nothing shows.
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        // Clamping makes the last tab its own next tab, so the index never runs past the list.
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        // Linear blend: current left 130, next left 210 and offset 0.5 give 170.
        rect.left = left(current) + (left(next) - left(current)) * positionOffset
        rect.right = right(current) + (right(next) - right(current)) * positionOffset
        rect.bottom = height.toFloat()
        // The indicator sits on this view's bottom edge and is lineHeight tall.
        rect.top = rect.bottom - lineHeight
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A null source rectangle scales the whole bitmap into rect.
        if (bitmap != null) canvas.drawBitmap(bitmap, null, rect, null)
        else canvas.drawRect(rect, paint)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }
}
