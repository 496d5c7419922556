/*
 * Formats and parses times in the default locale and time zone.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date strings and day arithmetic in the device's time zone. */
object TimeUtils {
    /**
     * A fresh formatter on each call means no formatter instance is shared between threads.
     */
    private fun format(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** "yyyy-MM-dd". */
    @JvmStatic
    fun getYMD(time: Long): String = format("yyyy-MM-dd", time)

    /** "yyyy-MM-dd HH:mm:ss" with seconds, else "yyyy-MM-dd". */
    @JvmStatic
    fun formatTime(time: Long, withTime: Boolean): String = format(if (withTime) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd", time)

    /**
     * Compares calendar days in the device's zone: 23:50 and 00:10 the next morning count as
     * different days, though only 20 minutes apart.
     */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean = getYMD(time1) == getYMD(time2)

    /** The ms time of a date string in the given pattern; 0 when it does not parse. */
    @JvmStatic
    fun toTimestamp(date: String, pattern: String): Long =
        try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(date)?.time ?: 0L
        } catch (e: java.text.ParseException) {
            // Only ParseException lands here; a malformed pattern throws IllegalArgumentException
            // from the constructor instead.
            0L
        }
}
