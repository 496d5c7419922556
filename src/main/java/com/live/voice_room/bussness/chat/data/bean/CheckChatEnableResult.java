/*
 * Carries the server's answer on whether chat is allowed: the isBan JSON key binds to ban, and
 * verification stays 1 when the reply omits it.
 */
package com.live.voice_room.bussness.chat.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import androidx.annotation.Keep;

@Keep
public final class CheckChatEnableResult {
    @JSONField(name = "isBan")
    private int ban;
    private int verification = 1;

    public final int getBan() {
        return this.ban;
    }

    public final int getVerification() {
        return this.verification;
    }

    public final void setBan(int ban) {
        this.ban = ban;
    }

    public final void setVerification(int verification) {
        this.verification = verification;
    }
}
