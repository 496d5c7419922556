/*
 * Pairs a welcome text with the LiveAnchorInfo it refers to; welcomeMsg starts empty, while
 * liveUserInfo must be set before getLiveUserInfo is called, or that getter throws.
 */
package com.live.voice_room.bussness.chat.data.bean;

import com.live.voice_room.bussness.live.data.bean.LiveAnchorInfo;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class WelcomeMsgVo {
    /**
     * Public and without a default, so it can be assigned directly and is null until then.
     */
    public LiveAnchorInfo liveUserInfo;
    private String welcomeMsg = "";

    public final LiveAnchorInfo getLiveUserInfo() {
        LiveAnchorInfo liveUserInfo = this.liveUserInfo;
        if (liveUserInfo != null) {
            return liveUserInfo;
        }
        // This call always throws, so the return below is never reached; getLiveUserInfo therefore
        // never returns null.
        Intrinsics.throwUninitializedPropertyAccessException("liveUserInfo");
        return null;
    }

    public final String getWelcomeMsg() {
        return this.welcomeMsg;
    }

    public final void setLiveUserInfo(LiveAnchorInfo liveUserInfo) {
        Intrinsics.checkNotNullParameter(liveUserInfo, "<set-?>");
        this.liveUserInfo = liveUserInfo;
    }

    public final void setWelcomeMsg(String welcomeMsg) {
        Intrinsics.checkNotNullParameter(welcomeMsg, "<set-?>");
        this.welcomeMsg = welcomeMsg;
    }
}
