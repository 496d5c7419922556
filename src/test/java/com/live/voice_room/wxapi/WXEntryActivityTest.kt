/*
 * Feeds WeChat SDK responses to WXEntryActivity as intent extras and checks which of them become
 * PayEvents on EventBus. The PayEvents collector is registered before each test and unregistered
 * after it, so events from one test never reach another.
 */
package com.live.voice_room.wxapi

import android.content.Intent
import com.seldalia.module_common_business.pay.alipay.PayEvents
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import event.PayEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @get:Rule
    val backend = TestBackend()
    private val payEvents = PayEvents()

    @Before
    fun setUp() = EventBus.getDefault().register(payEvents)

    @After
    fun tearDown() = EventBus.getDefault().unregister(payEvents)

    /**
     * Builds a fresh activity for each answer. The extras carry the command type, the error code
     * and an optional error text, the same fields BaseResp holds.
     */
    private fun answer(command: Int, errCode: Int, errStr: String? = null): WXEntryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
            .putExtra("_wxapi_command_type", command)
            .putExtra("_wxapi_baseresp_errcode", errCode)
            .putExtra("_wxapi_baseresp_errstr", errStr)
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun weChatPayAnswersBecomePayEventsOtherAnswersAreIgnored() {
        val activity = answer(ConstantsAPI.COMMAND_PAY_BY_WX, BaseResp.ErrCode.ERR_OK)
        // The activity finishes itself once it has handled the answer.
        assertTrue(activity.isFinishing)
        answer(ConstantsAPI.COMMAND_PAY_BY_WX, BaseResp.ErrCode.ERR_USER_CANCEL)
        answer(ConstantsAPI.COMMAND_PAY_BY_WX, BaseResp.ErrCode.ERR_COMM, "bank refused")
        // Command 1 is not the pay command, so it produces no event, and only the three pay
        // answers appear in the list below.
        answer(1 /* a sign-in answer */, BaseResp.ErrCode.ERR_OK)

        // Each pay answer becomes PayEvent(2, status, message). ERR_OK gives status 1 with an
        // empty message, a user cancel gives 3 with the fixed text "Payment cancelled", and
        // another error gives 2 with the SDK's error text.
        assertEquals(listOf(PayEvent(2, 1, ""), PayEvent(2, 3, "Payment cancelled"), PayEvent(2, 2, "bank refused")), payEvents.events)
    }
}
