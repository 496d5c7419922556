/*
 * Runs the home-page banner: it styles CommonBanner's images, requests banner data for a header
 * type, and turns each click into navigation. A click is dropped if it comes too fast or the user
 * is not logged in. Otherwise the userid=* or userId=* placeholder in the link is filled with the
 * current user id, and the link is routed by its content. It can go to an external VIEW intent,
 * the in-app web page, a MainActivity tab (the context is cast, so it must be a MainActivity), or
 * a room start. Room links with id -1 depend on firstRoomId having been set by the owner.
 */
package com.live.voice_room.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import app.common.ClickUtils
import user.UserSession
import app.core.WebNavigator
import image.ImageLoader
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.common.widget.CommonBanner
import com.live.voice_room.main.data.bean.BannerBean
import com.live.voice_room.main.view.activity.MainActivity
import com.tvoaudio.ndq.R
import com.youth.banner.holder.BannerImageHolder

class MainBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonBanner(context, attrs, defStyleAttr) {

    companion object {
        const val headerVideoType = 1
        const val headerVoiceType = 2
    }

    /**
     * Room started for enterRoom links whose id is -1; while it stays 0 or below, such clicks
     * start nothing.
     */
    var firstRoomId: Long = 0

    init {
        setScaleType(ImageView.ScaleType.CENTER_CROP)
        setRound(16f)
        setOnBannerClickListener(object : CommonBanner.BannerClickCallback {
            @SuppressLint("WrongConstant")
            override fun onBannerClick(bannerData: BannerBean) {
                if (ClickUtils.isFastClick())
                    return
                if (!UserSession.isLogin())
                    return
                var uri = bannerData.linkUrl
                // Each spelling is replaced separately; for example "...?userid=*" with user id 42
                // becomes "...?userid=42".
                if (uri.contains("userid=*")) {
                    uri = uri.replace("userid=*", "userid=" + UserSession.getUserId())
                }
                if (uri.contains("userId=*")) {
                    uri = uri.replace("userId=*", "userId=" + UserSession.getUserId())
                }
                // transferType 2 leaves the app only when "http" appears anywhere in the link;
                // otherwise the link falls through to the prefix checks below.
                if (bannerData.transferType == 2 && uri.contains("http")) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                } else if (uri.startsWith("http")) {
                    WebNavigator.openUrl(context, uri)
                } else if (uri.startsWith("hihi:video")) {
                    (context as MainActivity).switchTab(1)
                } else if (uri.startsWith("hihi:audio")) {
                    (context as MainActivity).switchTab(0)
                } else if (uri.startsWith("hihi:enterRoom")) {
                    // These defaults survive a failed parse, so a malformed id ends as roomId 0
                    // and starts no room.
                    var roomId: Long = 0
                    var action = 0
                    var roomType: String? = null
                    try {
                        // For "hihi:enterRoom?id=123&ac=jinli", roomId is the text between the
                        // first '=' and the last "&ac=" (123), and roomType is everything after it
                        // ("jinli"). Without "&ac=", everything after the first '=' must parse as
                        // a Long.
                        if (uri.contains("&ac=")) {
                            roomId = uri.substring(
                                uri.indexOf("=") + 1,
                                uri.lastIndexOf("&ac=")
                            ).toLong()
                            roomType = uri.substring((uri.lastIndexOf("&ac=") + "&ac=".length))
                        } else {
                            roomId = uri.substring(uri.indexOf("=") + 1).toLong()
                        }
                    } catch (e: Exception) {
                        // Number-format and substring errors are only logged; the click continues
                        // with whatever values were set before the failure.
                        e.printStackTrace()
                    }
                    // A missing or unrecognised ac value leaves action at 0.
                    if (roomType != null) {
                        when (roomType) {
                            "longhu" -> action = 1
                            "jinli" -> action = 2
                            "adLove" -> action = 3
                        }
                    }
                    // -1 selects firstRoomId instead of a literal id, and the click is ignored if
                    // that id is not positive.
                    if (roomId == -1L) {
                        val recommendedRoomId = firstRoomId
                        if (recommendedRoomId > 0) {
                            LiveStartHelperNew.startLive(context,
                                LiveStartConfigBuilder().also {
                                    it.roomId = recommendedRoomId
                                    it.action = action
                                }
                            )
                        }
                    } else {
                        //非推荐,根据指定房间id进入
                        if (roomId > 0) {
                            // Only positive ids are started; 0 and negative ids other than -1 do
                            // nothing.
                            LiveStartHelperNew.startLive(context,
                                LiveStartConfigBuilder().also {
                                    it.roomId = roomId
                                    it.action = action
                                }
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Maps 1 to headerVideoType (1) and every other value, including 0, to headerVoiceType (2)
     * before requesting data.
     */
    fun getBannerData(type: Int) {
        // 0-语音, 1-视频
        getData(if (type == 1) headerVideoType else headerVoiceType)
    }

    /**
     * Overrides CommonBanner's image loading so each page uses the banner's scaleType (CENTER_CROP
     * from init) and the banner-sized loading and error drawables.
     */
    override fun loadImg(holder: BannerImageHolder, data: String, position: Int, count: Int) {
        holder.imageView.scaleType = scaleType
        ImageLoader.loadImage(
            context, holder.imageView, data,
            placeholderResId = R.drawable.img_loading_default_343_100,
            errorResId = R.drawable.img_error_default_343_100
        )
    }
}
