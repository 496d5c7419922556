/*
 * Reports the outcome of each test group-message send, logging the error code and message on
 * failure and showing a toast on success.
 */
package com.live.voice_room.debug.business.anim

import im.chat.Callback
import app.common.Logger
import app.common.ToastUtil

class SendResultCallback : Callback {
    override fun onError(errCode: Int, errMsg: String?) {
        Logger.log("发送失败（errCode=${errCode}, errMsg=${errMsg}）")
    }

    override fun onSuccess(data: Any?) {
        ToastUtil.showToast("发送成功")
    }
}
