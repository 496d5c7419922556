/*
 * Rounds half up to cents; toPlainString matters because 20.00 strips to 2E+1, which prints as
 * "20".
 */
package common

import java.math.BigDecimal
import java.math.RoundingMode

object MoneyUtils {
    /** A yuan amount with at most two decimals and no trailing zeros: 30.0 -> "30", 19.90 -> "19.9". */
    @JvmStatic
    fun format(money: Double): String =
        BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
