package com.privador.library.widget.shape.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The library's linear layout, used in layouts as a plain linear layout. */
open class HLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
