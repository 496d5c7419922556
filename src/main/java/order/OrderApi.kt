/*
 * Builds the form for each order kind and posts it through one ApiRequester, reading the answer's
 * obj as OrderInfo. Every form starts with money, payType and buyType from order, then adds the
 * fields of its kind. service always returns the same instance.
 */
package order

import com.seldalia.module_common_business.pay.data.bean.OrderInfo
import network.ApiRequester
import reactive.ApiObservable

/**
 * Orders for the pay channels: the server creates the order and answers the string the channel's
 * SDK pays with (OrderInfo.sdkLink). payType names the channel (1 = Alipay).
 */
class OrderApi private constructor() {
    private val requester = ApiRequester()

    fun vipOrder(money: Double, payType: Int, buyType: Long, vipConfigId: String): ApiObservable<OrderInfo> =
        requester.reqPost(VIP_ORDER, order(money, payType, buyType, "vipConfigId" to vipConfigId), OrderInfo::class.java)

    fun adOrder(money: Double, payType: Int, buyType: Long, adId: String): ApiObservable<OrderInfo> =
        requester.reqPost(AD_ORDER, order(money, payType, buyType, "adId" to adId), OrderInfo::class.java)

    fun productOrder(
        money: Double, payType: Int, buyType: Long, adId: String, vipLevel: Int, productCount: Long, giftLock: Long
    ): ApiObservable<OrderInfo> =
        requester.reqPost(
            PRODUCT_ORDER,
            order(
                money, payType, buyType, "adId" to adId, "vipLevel" to vipLevel.toString(),
                "productCount" to productCount.toString(), "giftLock" to giftLock.toString()
            ),
            OrderInfo::class.java
        )

    /**
     * Numbers go out as Kotlin's toString writes them, e.g. money 6.0 as "6.0" and ten million as
     * "1.0E7". putAll runs after the three base fields, so an extra pair named like one of them
     * replaces it.
     */
    private fun order(money: Double, payType: Int, buyType: Long, vararg more: Pair<String, String>): Map<String, String> =
        mutableMapOf("money" to money.toString(), "payType" to payType.toString(), "buyType" to buyType.toString()).apply { putAll(more) }

    companion object {
        const val VIP_ORDER = "order/vip"
        const val AD_ORDER = "order/ad"
        const val PRODUCT_ORDER = "order/product"
        private val service = OrderApi()

        @JvmStatic
        fun service(): OrderApi = service
    }
}
