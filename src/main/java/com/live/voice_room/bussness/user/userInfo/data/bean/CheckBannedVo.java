/*
 * Wraps a single ban flag read from JSON.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public final class CheckBannedVo {
    /**
     * fastjson maps the JSON key "isBan" onto this field, so renaming the field leaves the wire
     * name unchanged.
     */
    @JSONField(name = "isBan")
    private int banned;

    public final int getBanned() {
        return this.banned;
    }

    public final void setBanned(int banned) {
        this.banned = banned;
    }
}
