/*
 * Receives WeChat SDK responses and, for payment responses only, republishes the outcome on the
 * default EventBus as a PayEvent with channel 2. Status is 1 on success, 3 on user cancel and 2 on
 * a general error.
 */
package com.live.voice_room.wxapi

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tvoaudio.ndq.R
import com.umeng.socialize.weixin.view.WXCallbackActivity
import event.PayEvent
import org.greenrobot.eventbus.EventBus

class WXEntryActivity: WXCallbackActivity() {

    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
        // super.onResp runs first for every response, and only pay-type responses go further.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // PayEvent(支付渠道 2=微信, 状态 1成功/2失败/3取消, 提示)
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    EventBus.getDefault().post(PayEvent(2, 1, ""))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    // A null or empty errStr falls back to the localized cancel text. Any error
                    // code not listed here posts no event at all.
                    EventBus.getDefault().post(PayEvent(2, 3, if (resp.errStr.isNullOrEmpty()) getString(R.string.pay_cancel) else resp.errStr))
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    EventBus.getDefault().post(PayEvent(2, 2, if (resp.errStr.isNullOrEmpty()) getString(R.string.pay_failure) else resp.errStr))
                }
            }
        }

    }
}
