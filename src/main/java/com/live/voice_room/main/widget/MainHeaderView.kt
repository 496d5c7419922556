/*
 * Builds the home list header by inflating one layout that holds a MainRankNewView and a
 * RecyclerView. It exposes those children to the owner: the rank type is forwarded to the rank
 * view, and the list is handed out. setVideoUI and setVoiceUI rewrite the rank view's margins for
 * each mode.
 */
package com.live.voice_room.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.DensityUtils
import com.tvoaudio.ndq.R

/**
 * 首页列表Header
 */
class MainHeaderView : LinearLayout {
    /**
     * Every constructor inflates the header layout (the init block), since the lookups below
     * depend on its children.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        inflate(context, R.layout.main_view_voice_header, this)
    }

    /**
     * type is passed to MainRankNewView unchanged, and the view is looked up again on every call.
     */
    fun getRankData(type: Int) {//0-语音, 1-视频
        findViewById<MainRankNewView>(R.id.rankViewId).getRank(type)
    }

    fun getRecyclerView(): RecyclerView {
        return findViewById<RecyclerView>(R.id.recyclerViewId)
    }

    /**
     * Edits the existing LayoutParams in place without requesting a layout, so the margins show up
     * on the next layout pass. Video mode uses 4dp above and below with no side margins.
     */
    fun setVideoUI() {
        (findViewById<MainRankNewView>(R.id.rankViewId).layoutParams as LinearLayout.LayoutParams).let {
            val marginVertical = DensityUtils.dp(4f)
            it.setMargins(0, marginVertical, 0, marginVertical)

            // Relative margins are also zeroed after setMargins, since nonzero start/end values
            // would take precedence over the left/right values just set.
            it.marginStart = 0
            it.marginEnd = 0
        }
    }

    fun setVoiceUI() {
        (findViewById<MainRankNewView>(R.id.rankViewId).layoutParams as LinearLayout.LayoutParams).let {
            // Voice mode keeps only an 8dp bottom margin, which also clears the top margin that
            // setVideoUI may have left.
            it.setMargins(0, 0, 0, DensityUtils.dp(8f))
            it.marginStart = 0
            it.marginEnd = 0
        }
    }
}
