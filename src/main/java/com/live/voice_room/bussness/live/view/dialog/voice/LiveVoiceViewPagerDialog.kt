/*
 * Shows a bottom-anchored dialog with a ViewPager2 of tab fragments and a MagicIndicator title
 * strip above it. initView builds a CommonNavigator whose titles read "name(count)" and creates
 * the member fragment. That fragment's count callback stores the count and asks the navigator
 * adapter to redraw the titles. initView then attaches the pager adapter, binds indicator and
 * pager, and jumps to the page chosen in show. Views are looked up once per id through
 * findCachedView, and that cache is emptied when the view is destroyed.
 */
package com.live.voice_room.bussness.live.view.dialog.voice

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.privador.library.ui.base.BaseDialogFragment
import com.tvoaudio.ndq.R
import navigation.IndicatorBinder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import pagers.FragmentListAdapter
import app.common.DensityUtils

class LiveVoiceViewPagerDialog : BaseDialogFragment() {

    // 缓存每个view
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * A plain field rather than a fragment argument, set by show before the dialog is displayed
     * and read once at the end of initView.
     */
    private var initialPage: Int = 0
    private var audienceCount: Int = 0
    /**
     * Read by the title view for index 1 and for any index from 2 up; nothing in this class
     * assigns them, so they stay 0.
     */
    private var tabOneCount: Int = 0
    private var tabTwoCount: Int = 0

    override fun setDialogLayout() {
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            DensityUtils.dp(438f)
        )
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_voice_viewpager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pins the dialog to the bottom edge and picks the rising animation style through the
        // window's attributes object.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val wlp = dialog?.window?.attributes
        wlp?.windowAnimations = R.style.Animation_Bottom_Rising
        initView()
    }

    /**
     * On a cache hit, returns the stored view; on a miss, searches the fragment's root view and
     * caches only a non-null result. It returns null before the view exists or when the id is
     * absent. The cast to T is unchecked, so asking for the wrong type fails where the caller uses
     * the value, not here.
     */
    fun <T : View?> findCachedView(@IdRes id: Int): T? {
        val cachedView = viewCache[id]
        return if (cachedView != null)
            cachedView as T
        else {
            // 以id为key，找到的view存入缓存
            val view = this.view?.findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }

    private fun initView() {
        // A single title, so getCount returns 1 and only index 0 is ever built.
        val titles = listOf(getString(R.string.audience_list))
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // Index 0 shows audienceCount, which the member-count listener below keeps up to
                // date.
                val countText = (
                        when (index) {
                            0 -> {
                                audienceCount
                            }
                            1 -> {
                                tabOneCount
                            }
                            else -> {
                                tabTwoCount
                            }
                        }
                        )
                // The title resource text followed by the count in parentheses: with audienceCount
                // 12 the label ends in "(12)".
                simplePagerTitleView.text = "${titles[index]}(${countText})"
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_text_white_trans_40)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_text_white)
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                simplePagerTitleView.setOnClickListener {
                    // Tapping a title moves the pager to that index, which keeps pager and strip
                    // in step in both directions together with the binder below.
                    onTabClick(index, it)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn, so the selected tab shows only through the title's
                // selected colour.
                return null
            }

        }
        // Titles keep their natural width instead of sharing the strip's width equally.
        commonNavigator.isAdjustMode = false

        val audienceFragment = LiveVoiceTabMemberFragment().apply {
            // Calling notifyDataSetChanged makes the navigator call getTitleView again, which is
            // the only way the new count reaches the label text.
            setMemberCountListener { memberNum ->
                audienceCount = memberNum
                commonNavigator.adapter?.notifyDataSetChanged()
            }
        }

        val dlgFragments = arrayListOf<Fragment>(
            audienceFragment,
        )

        //设置适配器
        val pagerAdapter = FragmentListAdapter(dlgFragments, this)
        // The `!!` throws if the layout lacks this id. That does not happen on timing grounds,
        // because initView runs from onViewCreated, when the root view is already set.
        findCachedView<ViewPager2>(R.id.viewpager2)!!.adapter = pagerAdapter
        findCachedView<MagicIndicator>(R.id.indicator)!!.navigator = commonNavigator
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        findCachedView<ViewPager2>(R.id.viewpager2)!!.setOffscreenPageLimit(3)
        IndicatorBinder.bind(
            findCachedView<MagicIndicator>(R.id.indicator)!!,
            findCachedView<ViewPager2>(R.id.viewpager2)!!
        )

        // Runs after the adapter is set, because ViewPager2 clamps the index to the adapter's item
        // count. For example, show(context, 2) with the single page here lands on page 0, and
        // false skips the scroll animation.
        findCachedView<ViewPager2>(R.id.viewpager2)!!.setCurrentItem(initialPage, false)
    }

    private fun onTabClick(index: Int, view: View?) {
        val vp2 = findCachedView<ViewPager2>(R.id.viewpager2)
        // Smooth-scrolls to the tapped index; the same clamping to the page count applies.
        vp2!!.setCurrentItem(index)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, so nothing can reuse views from the hierarchy that
        // was just torn down.
        clearViewCache()
    }

    companion object {
        /**
         * A null context returns silently. Otherwise a fresh dialog is built, the start page is
         * set before showing, and the class's simple name is used as the tag.
         */
        fun show(context: Context?, initPageIndex: Int) {
            if (context == null) return
            val dialog = LiveVoiceViewPagerDialog()
            dialog.initialPage = initPageIndex
            dialog.showDialog(context, LiveVoiceViewPagerDialog::class.java.simpleName)
        }
    }

}
