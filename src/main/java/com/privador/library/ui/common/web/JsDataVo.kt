/*
 * Mutable data holder with defaults; @Keep protects it from code shrinking.
 */
package com.privador.library.ui.common.web

import androidx.annotation.Keep

@Keep
data class JsDataVo(
    var mType: Int = 0,
    var roomId: Long = 0,
    var roomType: Int = 1,
    var content: String = ""
)
