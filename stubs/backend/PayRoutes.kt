// Stand-in for the app's REST backend (see LocalBackend.kt): its pay orders.
package backend

import com.alibaba.fastjson.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * order/vip, order/ad and order/product create an unpaid order for the logged-in user and answer
 * the string the pay channel's SDK is started with. No payment provider stands behind it, so no
 * order is ever marked paid here.
 */
object PayRoutes : LocalBackend.RouteFile {
    class Order(val orderNo: String, val userId: Long, val kind: String, val money: String, val payType: Int, val params: Map<String, String>)

    val orders = ConcurrentHashMap<String, Order>()
    private val nextNo = AtomicLong(1)

    override fun register() {
        for (kind in listOf("vip", "ad", "product")) {
            LocalBackend.post("order/$kind") { req ->
                val user = req.user()
                val money = req.param("money")
                if ((money.toDoubleOrNull() ?: 0.0) <= 0.0) throw LocalBackend.ApiError(LocalBackend.CODE_BAD_PARAM, "bad money")
                val order = Order("O" + System.currentTimeMillis() + nextNo.getAndIncrement(), user.id, kind, money, req.int("payType", 1), req.params)
                orders[order.orderNo] = order
                LocalBackend.log("order ${order.orderNo}: $kind $money for user ${user.id}")
                JSONObject().apply {
                    put("orderNo", order.orderNo)
                    put("sdkLink", "out_trade_no=${order.orderNo}&total_amount=$money&subject=$kind")
                }
            }
        }
    }

    override fun reset() = orders.clear()
}
