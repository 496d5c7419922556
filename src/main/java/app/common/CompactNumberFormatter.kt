package app.common

object CompactNumberFormatter {

    /**
     * Formats a number with a B, M or K suffix for billions, millions or thousands.
     */
    fun formatCompactNumber(number: Double, englishNumber: Boolean) : String {
        val decimalFormat = LocaleHelper.createDecimalFormat("#.##", englishNumber)

        return when {
            // Thresholds compare the absolute value, so negatives get a suffix too: -1500 gives
            // "-1.5K" and 1234567 gives "1.23M".
            Math.abs(number) >= 1000000000 -> decimalFormat.format(number / 1000000000) + 'B'
            Math.abs(number) >= 1000000 -> decimalFormat.format(number / 1000000) + 'M'
            Math.abs(number) >= 1000 -> decimalFormat.format(number / 1000) + 'K'
            else -> decimalFormat.format(number)
        }
    }
}
