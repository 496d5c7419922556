/*
 * Lays out tab screens and wires their pager. setContentLayout, called from HActivity.onCreate,
 * stacks a TitleBar above the inflated layout. bindIndicator, called by subclasses once their
 * views exist, fills a ViewPager2 from createFragments. It then hands the indicator and the pager
 * to IndicatorBinder.
 */
package com.privador.library.ui.base

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.widget.titlebar.TitleBar
import navigation.IndicatorBinder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Base of tab screens: a [TitleBar] above the layout, and [bindIndicator] that fills the pager with
 * [createFragments] and ties the tab strip to it.
 */
abstract class HTabActivity : HActivity<HMvpPresenter<*>>() {

    /**
     * Set only in setContentLayout, so getTitleBar throws when getLayoutId is 0 or before
     * onCreate.
     */
    private lateinit var titleBar: TitleBar

    abstract fun createFragments(): MutableList<Fragment>

    fun getTitleBar(): TitleBar = titleBar

    override fun setContentLayout(layoutId: Int) {
        // The TitleBar takes the action bar's place and shows the activity title.
        supportActionBar?.hide()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        titleBar = TitleBar(this)
        titleBar.setTitle(title)
        root.addView(titleBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT))
        val content: View = layoutInflater.inflate(layoutId, root, false)
        // Height 0 with weight 1 lets the content fill the space the title bar leaves.
        root.addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    /**
     * Gives the pager one page per [createFragments] entry (unless it already has an adapter), puts
     * the navigator into the indicator and keeps both in step.
     */
    fun bindIndicator(magicIndicator: MagicIndicator, navigator: CommonNavigator, viewPager: ViewPager2) {
        // An existing adapter is kept, so a second call neither calls createFragments again nor
        // replaces the pages.
        if (viewPager.adapter == null) {
            val fragments = createFragments()
            viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = fragments.size
                // Each page is the fragment at the same index of the list from createFragments.
                override fun createFragment(position: Int): Fragment = fragments[position]
            }
        }
        magicIndicator.navigator = navigator
        IndicatorBinder.bind(magicIndicator, viewPager)
    }
}
