/*
 * Builds a ranking screen: a tab strip from the MagicIndicator library sits over a ViewPager2 that
 * holds three LiveRankFragment pages. initView first reads rankTypeVp from the arguments. It then
 * builds the tab titles and the pages from the same isVideoLive check. A video room gets scene,
 * day and week tabs with rank types 4, 1 and 2; other rooms get day, week and month tabs with 1, 2
 * and 3. TabAdapter draws each title and the highlight, and a tab click calls back into this
 * fragment's pager to switch pages.
 */
package com.live.voice_room.bussness.live.features.rank

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.privador.library.ui.base.HTabFragment
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.tvoaudio.ndq.R
import app.common.LocaleHelper
import navigation.IndicatorBinder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import pagers.FragmentListAdapter
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class LiveRankVpFragment : HTabFragment() {
    private lateinit var fragments: List<Fragment>
    var rankTypeVp = 0

    override fun getLayoutId() = R.layout.fragment_live_rank_main

    override fun initView(view: View) {
        // This must run before createFragments, because createRankFragment copies rankTypeVp into
        // each page's arguments. A missing argument or missing arguments both give 0.
        rankTypeVp = arguments?.getInt("rankTypeVp", 0) ?: 0
        // Only the value 1 swaps the title image; any other value keeps the image set by the
        // layout.
        if (rankTypeVp == 1) {
            requireView().findViewById<AppCompatImageView>(R.id.ivRankTitle).setImageResource(R.mipmap.ic_rank_popularity)
        }
        val titles: MutableList<String> = mutableListOf()
        // Title order must match the page order in createFragments, since tab index i switches to
        // page i. isVideoLive is called separately here and there, so the two lists line up only
        // while it returns the same value.
        titles.addAll(
            if (LiveRoomManager.getInstance().isVideoLive())
                mutableListOf(
                    getHostContext().getString(R.string.scene_rank),
                    getHostContext().getString(R.string.day_rank),
                    getHostContext().getString(R.string.week_rank),
                ) else mutableListOf(
                getHostContext().getString(R.string.day_rank),
                getHostContext().getString(R.string.week_rank),
                getHostContext().getString(R.string.month_rank)
            )
        )
        // 使用标准的 CommonNavigator
        val navigator = CommonNavigator(context)
        navigator.adapter = TabAdapter(titles, this)
        // Adjust mode makes the titles share the indicator's width rather than scroll.
        navigator.isAdjustMode = true

        // 绑定导航器到 MagicIndicator
        fragments = createFragments()
        requireView().findViewById<ViewPager2>(R.id.viewPagerRank).adapter = FragmentListAdapter(fragments, this)
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator = navigator

        // ViewPager2一次可以加载的Fragment数量
        requireView().findViewById<ViewPager2>(R.id.viewPagerRank).setOffscreenPageLimit(3)

        // Runs after the navigator is attached, so the binding works on the indicator that already
        // has TabAdapter.
        IndicatorBinder.bind(
            requireView().findViewById<MagicIndicator>(R.id.magicIndicator),
            requireView().findViewById<ViewPager2>(R.id.viewPagerRank)
        )
    }

    /**
     * Holds the parent fragment only so a title click can reach its pager.
     */
    private class TabAdapter(
        private val titles: List<String>, private val fragment: LiveRankVpFragment
    ) : CommonNavigatorAdapter() {
        /**
         * This is 3 in both branches of initView.
         */
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * RTL languages get 14sp titles and others 16sp, so the text fits the tab width. The
         * unselected color is white with partial alpha, and it moves toward the selected color as
         * pages change.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            // 设置文字大小
            colorTransitionPagerTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, if (LocaleHelper.isRtlLanguage()) 14f else 16f
            )

            // 将文字颜色进行一定颜色的透明
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#7AFFFFFF"))
            // 设置选中的文字颜色
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"))

            // 设置文本
            colorTransitionPagerTitleView.text = titles[index]

            // 设置点击事件
            colorTransitionPagerTitleView.setOnClickListener {
                // 设置ViewPager2切换到指定位置
                fragment.requireView().findViewById<ViewPager2>(R.id.viewPagerRank).setCurrentItem(index)
            }

            return colorTransitionPagerTitleView
        }

        /**
         * Draws a 28dp line with its corner radius at half its height, so the highlight is a pill
         * behind the selected title rather than an underline.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            // 创建LinePagerIndicator
            val indicator = LinePagerIndicator(context).apply {
                // 设置指示器的模式
                mode = 0
                // 设置指示器的高度（线宽）
                this.lineHeight = UIUtil.dip2px(context, 28.0).toFloat()

                // 设置指示器的圆角半径
                this.roundRadius = lineHeight / 2 // 圆角半径设为高度的一半，以便形成圆角效果

                // 设置指示器的颜色
                setColors(Color.parseColor("#14FFFFF0"))
            }

            return indicator
        }
    }

    /**
     * Index order here is the tab order. A video room puts scene rank (type 4) first; otherwise
     * day (1), week (2) and month (3).
     */
    override fun createFragments(): MutableList<Fragment> {
        return if (LiveRoomManager.getInstance().isVideoLive()) {
            mutableListOf(createRankFragment(4), createRankFragment(1), createRankFragment(2))
        } else {
            mutableListOf(createRankFragment(1), createRankFragment(2), createRankFragment(3))
        }
    }

    /**
     * Each page gets its own rankType plus this fragment's rankTypeVp, so rankTypeVp must already be
     * read from the arguments.
     */
    fun createRankFragment(rankType: Int): Fragment {
        // Each call makes a new page, so pages built by FragmentListAdapter are not shared between
        // instances of this fragment.
        val fragment = LiveRankFragment()
        val bundle = Bundle()
        bundle.putInt("rankType", rankType)
        bundle.putInt("rankTypeVp", this.rankTypeVp)
        fragment.arguments = bundle
        return fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
    }
}
