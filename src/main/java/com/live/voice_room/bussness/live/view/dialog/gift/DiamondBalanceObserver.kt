package com.live.voice_room.bussness.live.view.dialog.gift

import com.privador.library.util.http.HttpErrorException
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import com.live.voice_room.event.DiamondBus
import gs.c_2
import network.HttpCallback
import session.UserSession

/**
 * Sends out the fetched diamond balance and saves it in the session. A null body or a failed
 * request leaves the saved balance as it was.
 */
class DiamondBalanceObserver : HttpCallback<UserInfo>() {

    override fun onSuccess(userInfo: UserInfo?) {
        if (userInfo != null) {
            val diamondBus = DiamondBus(userInfo.diamondBalance.toString())
            c_2.c().l(diamondBus)
            UserSession.saveDiamondBalance(userInfo.diamondBalance)
        }
    }

    override fun onError(e: HttpErrorException) {
        // errors are ignored
    }


}
