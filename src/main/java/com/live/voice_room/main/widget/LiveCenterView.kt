/*
 * Drives the centre tab widget, which switches between a hidden button state and a live-stream
 * state showing the room host's avatar with an animation. Callers flip between the two with
 * showLiveBtnUI and showLiveStreamUI, and both read LiveRoomManager's singleton. Tapping the
 * centre button acts only while a room is active and the user is not its anchor.
 */
package com.live.voice_room.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import image.ImageLoader
import com.live.voice_room.bussness.live.LiveFrontService
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.tvoaudio.ndq.R

class LiveCenterView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context!!, attrs, defStyleAttr) {

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.main_widget_center_view, this)
        findViewById<ImageView>(R.id.centerBtnId).setOnClickListener {
            // Any other state, such as no active room or the user being the anchor, makes the tap
            // a no-op.
            if (LiveRoomManager.getInstance().isLiveRoom() && !LiveRoomManager.getInstance().isAnchor()) {
                LiveStartHelperNew.enterLiveRoom(true)
                LiveFrontService.stop()
                // Hiding the whole widget after re-entering matches the state that showLiveBtnUI
                // leaves it in.
                visibility = View.GONE
            }
        }
    }

    fun showLiveBtnUI() {
        visibility = View.GONE
        findViewById<ImageView>(R.id.liveAvatarId).setImageResource(R.mipmap.tab_ic_kb)
        findViewById<ImageView>(R.id.liveanimId).visibility = View.GONE

    }

    fun showLiveStreamUI() {
        visibility = View.VISIBLE
        //需要判断当前是否是主播返回的数据
        findViewById<ImageView>(R.id.centerBtnId).visibility = if (LiveRoomManager.getInstance().isAnchor()) View.GONE else View.VISIBLE
        // roomInfo or liveUserInfo may be null, and the safe calls then hand ImageLoader a null
        // URL.
        val roomInfo = LiveRoomManager.getInstance().roomInfo
        ImageLoader.loadImage(
            context,
            findViewById(R.id.liveAvatarId), roomInfo?.liveUserInfo?.headimgUrl
        )
        findViewById<ImageView>(R.id.liveanimId).visibility = View.VISIBLE
        ImageLoader.loadResource(
            context,
            findViewById(R.id.liveanimId),
            R.mipmap.anim_living
        )
    }
}
