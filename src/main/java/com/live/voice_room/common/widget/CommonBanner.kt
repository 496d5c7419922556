/*
 * The adapter is set once in init with an empty list, and getData replaces its data with the
 * server's answer. Every page is bound through loadImg, which subclasses may override. The scale
 * type and the click callback are read only at bind time and tap time, so setting them after
 * construction still applies to later binds and taps.
 */
package com.live.voice_room.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.live.voice_room.main.data.api.MainApi
import com.live.voice_room.main.data.bean.BannerBean
import com.privador.library.util.http.HttpErrorException
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import http.HttpCallback
import image.ImageLoader

/**
 * A looping picture banner on the youth banner library: getData(type) loads the banners of that
 * type from the server (the view hides itself when there are none), and a tap hands the banner to
 * the BannerClickCallback.
 */
open class CommonBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Banner<BannerBean, BannerImageAdapter<BannerBean>>(context, attrs, defStyleAttr) {

    interface BannerClickCallback {
        fun onBannerClick(bannerData: BannerBean)
    }

    /**
     * Applied in loadImg to each page's ImageView, so a change reaches only the pages bound after
     * it.
     */
    private var mScaleType = ImageView.ScaleType.FIT_XY
    val scaleType: ImageView.ScaleType get() = mScaleType
    private var clickCallback: BannerClickCallback? = null

    init {
        setAdapter(object : BannerImageAdapter<BannerBean>(mutableListOf()) {
            override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
                loadImg(holder, data.imgUrl, position, size)
            }
        })
        setIndicator(CircleIndicator(context))
        // A tap with no callback set does nothing.
        setOnBannerListener { data, _ -> clickCallback?.onBannerClick(data) }
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        mScaleType = scaleType
    }

    fun setRound(radius: Float) {
        setBannerRound(radius)
    }

    fun setOnBannerClickListener(callback: BannerClickCallback?) {
        clickCallback = callback
    }

    fun getData(type: Int) {
        MainApi.getInstance().getBannerList(type).subscribe(object : HttpCallback<List<BannerBean>>() {
            override fun onSuccess(t: List<BannerBean>?) {
                // A null list counts as empty, which hides the banner.
                val list = t ?: emptyList()
                setDatas(list)
                visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun onError(e: HttpErrorException) {
                // A failure also hides the view, and the data already set is left as it was.
                visibility = View.GONE
            }
        })
    }

    /**
     * data is the banner's imgUrl; the scale type is set before the image is loaded.
     */
    open fun loadImg(holder: BannerImageHolder, data: String, position: Int, count: Int) {
        holder.imageView.scaleType = scaleType
        ImageLoader.loadImage(context, holder.imageView, data)
    }
}
