/*
 * Builds the gift dialog's tab strip. It makes one color-fading title for each entry in titles and
 * a rounded line indicator in the accent color. Tapping a title turns the dialog's gift pager to
 * the same index, so titles must follow the pager's page order.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.tvoaudio.ndq.R
import app.common.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import ui.ViewClicks

class GiftIndicatorAdapter(val titles: List<String>, val dialog: GiftNewDialog) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setColors(ContextCompat.getColor(context, R.color.color_main_1))
        indicator.roundRadius = DensityUtils.dp(2).toFloat()
        indicator.lineHeight = DensityUtils.dp(3).toFloat()
        indicator.lineWidth = DensityUtils.dp(28).toFloat()
        indicator.mode = 2
        return indicator
    }

    /**
     * Each title starts in translucent white and fades to the accent color while selected.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        titleView.setPadding(DensityUtils.dp(20f), 0, DensityUtils.dp(20f), 0)
        titleView.text = titles[index]
        ViewClicks.applyTitleStyle(titleView)
        titleView.normalColor = ContextCompat.getColor(context, R.color.color_white_tra40)
        titleView.selectedColor = ContextCompat.getColor(context, R.color.color_main_1)
        titleView.textSize = 14f
        // The pager is looked up in the dialog at tap time, so the dialog must hold a ViewPager2
        // with id vp_gift when a title is tapped.
        titleView.setOnClickListener { view ->
            dialog.findViewById<ViewPager2>(R.id.vp_gift).setCurrentItem(index)
        }
        return titleView
    }

}
