/*
 * Forwards each pager callback to the indicator method of the same name, with the same arguments,
 * so the indicator follows the pager's own scroll position. Each bind call registers a new
 * callback, so binding one pair twice delivers every event to the indicator twice.
 */
package navigation

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps a tab strip in step with a ViewPager2: every scroll, selection and state change of the
 * pager is passed on to the indicator.
 */
object IndicatorBinder {
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
