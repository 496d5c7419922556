/*
 * Shortens count strings to locale-formatted hundred-million and ten-thousand units with up to
 * three fraction digits. Both methods parse with toLong, so non-numeric input throws
 * NumberFormatException.
 */
package util.media

import com.tvoaudio.ndq.R
import app.common.StringResources
import java.text.NumberFormat
import utils.Utils

object NumberFormatUtil {

    /**
     * Example: "123456" gives 12.3456, which is formatted as 12.346 in the ten-thousand string.
     * Input below 10000 is returned unchanged.
     */
    fun formatCountShort(total: String): String {
        val count = total.toLong()
        val format = NumberFormat.getInstance()
        format.setMaximumFractionDigits(3)
        return if (count >= 100000000L) {
            StringResources.getFormattedString(R.string.billion_format, format.format(count / 100000000f))
        } else if (count >= 10000L) {
            StringResources.getFormattedString(R.string.ten_thousand2, format.format(count / 10000f))
        } else {
            total
        }
    }

    /**
     * Like formatCountShort, but the ten-thousand unit starts only at 1,000,000. Anything smaller
     * goes through Utils.formatNumber.
     */
    fun formatCountFull(totalNumber: String): String {
        val count = totalNumber.toLong()
        val format = NumberFormat.getInstance()
        format.setMaximumFractionDigits(3)
        // "250000" stays below the one-million threshold here and goes to Utils.formatNumber,
        // whereas formatCountShort would give 25.
        return if (count >= 100000000L) {
            StringResources.getFormattedString(R.string.billion_format, format.format(count / 100000000f))
        } else if (count >= 1000000L) {
            StringResources.getFormattedString(R.string.ten_thousand2, format.format(count / 10000f))
        } else {
            Utils.formatNumber(totalNumber)
        }
    }
}
