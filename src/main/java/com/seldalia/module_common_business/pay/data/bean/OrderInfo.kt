/*
 * Plain holder; both fields start as empty strings until assigned.
 */
package com.seldalia.module_common_business.pay.data.bean

/** An order the server created: its number and the string the pay SDK is started with. */
class OrderInfo {
    var orderNo: String = ""
    var sdkLink: String = ""
}
