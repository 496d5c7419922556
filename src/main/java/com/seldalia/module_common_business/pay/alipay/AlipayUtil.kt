/*
 * Asks the order API for an Alipay order and runs the Alipay SDK with the returned sdkLink inside
 * a coroutine. The SDK result comes back through a Handler, which maps it to a PayEvent with
 * channel 1 on the default EventBus. The three public pay methods differ only in which order
 * endpoint they call, and each passes 1 as the second argument. If fetching the order fails, only
 * a toast is shown and no PayEvent is posted.
 */
package com.seldalia.module_common_business.pay.alipay

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.seldalia.module_common_business.pay.data.bean.OrderInfo
import app.common.Logger
import app.common.ToastUtil
import event.PayEvent
import org.greenrobot.eventbus.EventBus
import http.HttpCallback
import kotlinx.coroutines.async
import kotlinx.coroutines.GlobalScope
import order.OrderApi
import errors.ErrorCodes
import result.PayResult
import java.lang.ref.WeakReference

class AlipayUtil(activity: Activity) {
    /**
     * Held weakly so a pending payment does not keep the activity alive. If the reference is
     * cleared, PayTask receives null and the cancel and fallback failure texts become null.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * This is the what value that handleMessage matches; messages with any other what value are
     * ignored.
     */
    private var messageCode = 1
    @SuppressLint("HandlerLeak")
    private val handler:Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                messageCode -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = msg.obj as Map<String?, String?>
                    val payResult = PayResult(result)
                    val state: String = payResult.result
                    // 判断resultStatus 为9000则代表支付成功
                    val resultStatus: String = payResult.resultStatus
                    // 9000 means success and 6001 means cancel. Any other status, including an
                    // empty one, is reported as a failure carrying the SDK's result text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        notifySuccess()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 该笔订单已取消支付
                        notifyCancel()
                    } else {
                        notifyFailure(state)
                    }
                }
            }
        }
    }

    /**
     * 发起支付宝支付，订单信息由后台生成
     */
    private fun alipayPay(orderInfo: String) {
        GlobalScope.async {
            // payV2 blocks until the payment finishes, which is why it runs in a coroutine rather
            // than on the caller's thread.
            val result = PayTask(activityRef.get()).payV2(orderInfo, true)
            Logger.log("[pay]alipay pay url : ", result.toString())
            val msg = Message()
            msg.what = messageCode
            msg.obj = result
            // Sending the map through the Handler moves the result back onto the Handler's thread.
            handler.sendMessage(msg)
        }
    }

    // PayEvent(支付渠道 1=支付宝, 状态 1成功/2失败/3取消, 提示)
    private fun notifyCancel() {
        EventBus.getDefault().post(PayEvent(1, 3, activityRef.get()?.getString(ErrorCodes.payCancel)))
    }

    private fun notifyFailure(state: String) {
        // An empty state "" is replaced by the generic failure string. Any non-empty SDK text is
        // passed through unchanged.
        EventBus.getDefault().post(PayEvent(1, 2, state.ifEmpty { activityRef.get()?.getString(ErrorCodes.payFailure) }))
    }

    private fun notifySuccess() {
        EventBus.getDefault().post(PayEvent(1, 1, ""))
    }

    /**
     * 获取支付宝购买VIP的订单信息
     */
    fun payVip(
        money: Double, buyType: Long, vipConfigId: String
    ) {
        // On success, the order's sdkLink is the string handed to PayTask.
        OrderApi.service().vipOrder(money, 1, buyType, vipConfigId).`as`(RxUtils.autoDisposeConverter())
            .subscribe(object : HttpCallback<OrderInfo>(HttpCallback.HttpObserverConfig("")) {
                override fun onError(errorException: HttpErrorException?) {
                    ToastUtil.showToast(errorException?.message)
                }

                override fun onSuccess(orderInfo: OrderInfo) {
                    alipayPay(orderInfo.sdkLink)
                }
            })
    }

    /**
     * 获取支付宝购买广告位的订单信息
     */
    fun payAd(
        money: Double, buyType: Long, adId: String
    ) {
        OrderApi.service().adOrder(money, 1, buyType, adId).`as`(RxUtils.autoDisposeConverter())
            .subscribe(object : HttpCallback<OrderInfo>(HttpCallback.HttpObserverConfig("")) {
                override fun onError(errorException: HttpErrorException?) {
                    ToastUtil.showToast(errorException?.message)
                }

                override fun onSuccess(orderInfo: OrderInfo) {
                    alipayPay(orderInfo.sdkLink)
                }
            })
    }

    /**
     * 获取支付宝购买商品的订单信息
     */
    fun payProduct(
        money: Double, payType: Long, adId: String, vipLevel: Int, productCount: Long, giftLock: Long
    ) {
        OrderApi.service().productOrder(money, 1, payType, adId, vipLevel, productCount, giftLock).`as`(
            RxUtils.autoDisposeConverter()
        ).subscribe(object : HttpCallback<OrderInfo>(HttpCallback.HttpObserverConfig("")) {
            override fun onError(errorException: HttpErrorException?) {
                ToastUtil.showToast(errorException?.message)
            }

            override fun onSuccess(orderInfo: OrderInfo) {
                alipayPay(orderInfo.sdkLink)
            }
        })
    }
}
