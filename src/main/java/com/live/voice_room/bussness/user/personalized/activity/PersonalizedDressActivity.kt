/*
 * Hosts four decoration tabs (avatar frame, car, medal, bubble) as fragments in a ViewPager2, with
 * a MagicIndicator title strip built by TabAdapter. The tab index is shared in three places: the
 * fragment list order, the title list order and the help page URL. Reordering one without the
 * others mismatches titles, pages and help pages. Views are fetched through findCachedView, which
 * the activity and the adapter's title click handlers share. The title bar's right icon opens a
 * web page chosen by the current tab.
 */
package com.live.voice_room.bussness.user.personalized.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.common.DensityUtils
import com.privador.library.ui.base.HTabActivity
import com.privador.library.widget.titlebar.TitleBar
import config.UrlConfig
import com.live.voice_room.bussness.user.personalized.fragment.PersonalizedAvatarFragment
import com.live.voice_room.bussness.user.personalized.fragment.PersonalizedBubbleFragment
import com.live.voice_room.bussness.user.personalized.fragment.PersonalizedCarFragment
import com.live.voice_room.bussness.user.personalized.fragment.PersonalizedMedalFragment
import com.privador.library.widget.magic_indicator.ImagePagerIndicator
import com.tvoaudio.ndq.R

import app.core.WebNavigator

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PersonalizedDressActivity: HTabActivity() {
    companion object{
        fun start(context:Context){
            context.startActivity(Intent(context,PersonalizedDressActivity::class.java))
        }
    }

    /**
     * Memo of id to view, filled lazily. Only successful lookups are stored, so an id that returns
     * null is looked up again on every call.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * 按 id 查找视图并缓存
     */
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked. Asking for the wrong view type for an id fails later, at the
        // caller's use of the result, not here.
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }

    override fun getLayoutId(): Int  = R.layout.user_activity_personalized_dress

    override fun createFragments(): MutableList<Fragment> {
        // This order fixes the page indices, so it must match the title list in initViews and the
        // index used for the help URL.
        return mutableListOf(PersonalizedAvatarFragment(), PersonalizedCarFragment(),PersonalizedMedalFragment(),PersonalizedBubbleFragment())
    }

    override fun initViews() {
        setupStatusBar(false)
        getTitleBar().addRightSrc(R.mipmap.ic_personalized_why)
        getTitleBar().setOnClickRightListener(object : TitleBar.OnClickRightListener {
            override fun onClickRight(v: View, position: Int) {
                // The URL is the base URL plus the 1-based tab index. For example, on the car tab
                // currentItem is 1, so the URL ends in "2".
                val index =findCachedView<ViewPager2>(R.id.viewPager)!!.currentItem
                WebNavigator.openUrl(this@PersonalizedDressActivity,"${UrlConfig.getWebBaseUrl()}${index+1 }")
            }
        })
        val mTitleArr = mutableListOf(
            getString(R.string.avatar_frame),
            getString(R.string.car_frame),
            getString(R.string.medal),
            getString(R.string.bubble)
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = TabAdapter(mTitleArr,this)
        // A limit of 4 covers all four pages, so each fragment stays alive once created instead of
        // being recreated when swiped away.
        findCachedView<ViewPager2>(R.id.viewPager)!!.offscreenPageLimit=4
        val magicIndicator = findCachedView<MagicIndicator>(R.id.magicIndicator)!!
        val viewPager = findCachedView<ViewPager2>(R.id.viewPager)!!
        bindIndicator(magicIndicator, commonNavigator, viewPager)
        // Sends position 0 with zero offset to the indicator, so it is drawn under the first tab
        // before the pager reports any scrolling.
        findCachedView<MagicIndicator>(R.id.magicIndicator)!!.onPageScrolled(0, 0.0f, 0)
    }

    override fun canSwipeBack(): Boolean  =false

    /**
     * Keeps the activity so that title clicks can reach its cached ViewPager2.
     */
    class TabAdapter(val titles: MutableList<String>,val activity: PersonalizedDressActivity):CommonNavigatorAdapter(){
        override fun getCount(): Int = titles.size

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = ImagePagerIndicator(context, R.mipmap.tab_line_white)
            indicator.setColors(Color.parseColor("#41464B"))
            indicator.setLineWidth(DensityUtils.dp(24f))
            indicator.setLineHeight(DensityUtils.dp(15f))
            indicator.setMode(2)
            return indicator
        }

        override fun getTitleView(context: Context, position: Int): IPagerTitleView {
            val titleView = ColorTransitionPagerTitleView(context)
            titleView.text = titles[position]
            titleView.normalColor = ContextCompat.getColor(context, R.color.color_text_white_trans_40)
            titleView.selectedColor = ContextCompat.getColor(context, R.color.color_text_white)
            titleView.textSize = 16f
            titleView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each title view captures its own position, and tapping it moves the pager to
                    // that index.
                    activity.findCachedView<ViewPager2>(R.id.viewPager)!!.currentItem = position
                }
            })
            return titleView
        }

    }

}
