/*
 * Mutable image holder; path may be null, and both sizes default to 0.
 */
package com.privador.library.bean

/** A picked or extracted image: its path and pixel size. */
class ImageItem {
    var path: String? = null
    var width: Int = 0
    var height: Int = 0
}
