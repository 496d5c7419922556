// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): a billing service is not rebuilt, so
// payV2 answers "unpaid" (resultStatus 6001, the user left the cashier without paying).
package com.alipay.sdk.app

import android.app.Activity

/**
 * payV2 ignores its arguments and always answers 6001, where the Alipay SDK opens its cashier and
 * reports the payment's real outcome.
 */
class PayTask(activity: Activity?) {

    /** Takes the order string the server signed and answers {resultStatus, result}. */
    fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String> = mapOf("resultStatus" to "6001", "result" to "")
}
