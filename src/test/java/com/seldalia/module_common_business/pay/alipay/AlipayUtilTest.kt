/*
 * Checks AlipayUtil's VIP purchase against the local backend's order routes. An order is created
 * first, then payment runs, and its outcome is posted as a PayEvent on EventBus. A created order
 * that goes unpaid ends in a cancelled event. An order the server refuses shows the error as a
 * toast and posts no event. PayEvents collects the posts and is also used by the WeChat test.
 */
package com.seldalia.module_common_business.pay.alipay

import android.app.Activity
import backend.PayRoutes
import event.PayEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.TestBackend
import testsupport.idleUntil

/** Collects the PayEvents posted on EventBus. */
class PayEvents {
    val events = mutableListOf<PayEvent>()

    @Subscribe
    fun onPay(event: PayEvent) {
        events.add(event)
    }
}

@RunWith(RobolectricTestRunner::class)
class AlipayUtilTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)
    private val payEvents = PayEvents()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        EventBus.getDefault().register(payEvents)
        // A bare Activity is all AlipayUtil needs to be constructed here.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(payEvents)
    }

    @Test
    fun vipOrderPaidThroughAlipayStandInEndsUnpaid() {
        AlipayUtil(activity).payVip(30.0, 2, "vip-1")

        idleUntil { payEvents.events.isNotEmpty() }
        // The event carries 1 in its first field, where the WeChat answers carry 2. Status 3 with
        // "Payment cancelled" matches the cancelled answer there.
        assertEquals(PayEvent(1, 3, "Payment cancelled"), payEvents.events.single())
        val order = PayRoutes.orders.values.single()
        assertEquals("vip", order.kind)
        // The stored order keeps its kind and the vipConfigId passed as the third argument.
        assertEquals("vip-1", order.params["vipConfigId"])
    }

    @Test
    fun failedOrderSendsNoPayment() {
        // A price of 0.0 makes the server refuse the order with "bad money", so no order is stored
        // and no payment starts.
        AlipayUtil(activity).payVip(0.0, 2, "vip-1")

        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("bad money", ShadowToast.getTextOfLatestToast())
        assertEquals(0, PayRoutes.orders.size)
        assertEquals(emptyList<PayEvent>(), payEvents.events)
    }
}
