/*
 * Maps a noble level to a localized string from two parallel resource sets, one for names and one
 * for titles.
 */
package app.live.chat

import com.tvoaudio.ndq.R
import app.common.StringResources

object NobleTextHelper {

    /**
     * Only levels 1 to 5 have a string, so 0, negative and higher levels return an empty string.
     */
    fun nobleName(level: Int): String = when (level) {
        1 -> StringResources.getString(R.string.noble_1)
        2 -> StringResources.getString(R.string.noble_2)
        3 -> StringResources.getString(R.string.noble_3)
        4 -> StringResources.getString(R.string.noble_4)
        5 -> StringResources.getString(R.string.noble_5)
        else -> ""
    }

    fun nobleTitle(level: Int): String = when (level) {
        1 -> StringResources.getString(R.string.noble_11)
        2 -> StringResources.getString(R.string.noble_22)
        3 -> StringResources.getString(R.string.noble_33)
        4 -> StringResources.getString(R.string.noble_44)
        5 -> StringResources.getString(R.string.noble_55)
        else -> ""
    }
}
