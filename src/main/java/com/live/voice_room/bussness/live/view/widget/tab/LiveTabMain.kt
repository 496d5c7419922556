package com.live.voice_room.bussness.live.view.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The room's bottom tab bar (R.id.liveTabMain in the room screen). Entry views and banners are
 * placed above its top edge.
 */
class LiveTabMain @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
