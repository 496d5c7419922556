/*
 * Handles the user-info response by posting the diamond balance as a DiamondBus event and saving
 * it to UserSession; a null body or a failed request changes nothing.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import com.privador.library.util.http.HttpErrorException
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import com.live.voice_room.event.DiamondBus
import org.greenrobot.eventbus.EventBus
import http.HttpCallback
import user.UserSession

class DiamondBalanceObserver : HttpCallback<UserInfo>() {

    override fun onSuccess(userInfo: UserInfo?) {
        if (userInfo != null) {
            // The event carries the balance as text, while the session stores it as a number.
            val diamondBus = DiamondBus(userInfo.diamondBalance.toString())
            EventBus.getDefault().post(diamondBus)
            UserSession.saveDiamondBalance(userInfo.diamondBalance)
        }
    }

    override fun onError(e: HttpErrorException) {
        // errors are ignored
    }


}
