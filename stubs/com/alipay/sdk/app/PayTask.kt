// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): a billing service is not rebuilt.
// payV2 answers "unpaid" (resultStatus 6001, the user left the cashier without paying); only a
// test's own call to answerNext may make the next payment answer otherwise (e.g. "9000", paid).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity?) {

    /** Takes the order string the server signed and answers {resultStatus, result, memo}. */
    fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String> {
        val status = nextStatus ?: UNPAID
        nextStatus = null
        return mapOf(
            "resultStatus" to status,
            "result" to if (status == PAID) "{\"out_trade_no\":\"${orderInfo.orEmpty().hashCode()}\"}" else "",
            "memo" to if (status == PAID) "" else "unpaid"
        )
    }

    companion object {
        private const val UNPAID = "6001"
        private const val PAID = "9000"
        @Volatile private var nextStatus: String? = null

        /** For tests only: the resultStatus the next payV2 answers with. */
        @JvmStatic
        fun answerNext(resultStatus: String) {
            nextStatus = resultStatus
        }
    }
}
