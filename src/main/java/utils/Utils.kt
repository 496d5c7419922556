/*
 * toLong throws NumberFormatException for text that is not a whole number, such as "1.5" or blank
 * text.
 */
package utils

import java.text.NumberFormat

object Utils {
    /** A whole number written with the locale's digit grouping, e.g. "1234567" gives "1,234,567". */
    @JvmStatic
    fun formatNumber(number: String): String = NumberFormat.getInstance().format(number.toLong())
}
