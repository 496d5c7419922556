/*
 * A null map, or a key missing from it, gives an empty string.
 */
package result

/** Alipay's answer to payV2: resultStatus (9000 paid, 6001 cancelled, ...) and result. */
class PayResult(rawResult: Map<String?, String?>?) {
    val resultStatus: String = rawResult?.get("resultStatus").orEmpty()
    val result: String = rawResult?.get("result").orEmpty()
}
