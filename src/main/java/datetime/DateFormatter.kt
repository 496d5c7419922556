/*
 * Formats millisecond times with a fresh SimpleDateFormat per call, since that class is not safe
 * to share between threads.
 */
package datetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Times as the app shows them. */
object DateFormatter {

    /** "yyyy-MM-dd HH:mm:ss" of a time in ms. */
    fun formatTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))

    /**
     * A post's time seen at now: under a minute "刚刚", under an hour "N分钟前", under a day
     * "N小时前", else "MM-dd" within the same year and "yyyy-MM-dd" before.
     */
    fun formatTime(time: Long, now: Long): String {
        // Differences are floored: 90,000 ms reads 1分钟前 and 7,199,999 ms 1小时前; a time in the
        // future gives a negative diff and reads 刚刚.
        val diff = now - time
        return when {
            diff < 60_000L -> "刚刚"
            diff < 3_600_000L -> "${diff / 60_000L}分钟前"
            diff < 86_400_000L -> "${diff / 3_600_000L}小时前"
            else -> {
                val then = Calendar.getInstance().apply { timeInMillis = time }
                val today = Calendar.getInstance().apply { timeInMillis = now }
                // Years are compared in the default time zone that Calendar.getInstance() uses.
                val pattern = if (then[Calendar.YEAR] == today[Calendar.YEAR]) "MM-dd" else "yyyy-MM-dd"
                SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
            }
        }
    }
}
