/*
 * Orders two nullable comparables with null first; identical references give 0, otherwise
 * compareTo decides.
 */
package util

object ComparableUtils {

    /**
     * 比较两个自定义Bean,其中一个或者两个为NULL
     */
    fun <T : Comparable<*>?> compareNullable(a: T?, b: T?): Int {
        if (a === b) {
            return 0
        } else if (a == null) {
            return -1
        } else if (b == null) {
            return 1
        }

        return (a as Comparable<Any>).compareTo(b)
    }
}
