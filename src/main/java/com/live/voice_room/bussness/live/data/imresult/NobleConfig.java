/*
 * Holds two noble display settings in a Serializable bean, so a LiveRoomInfo holding one can still
 * be serialized; OpenNobleNotice carries it too. promotionNoticeStatus defaults to 0 and
 * promotionNoticeIcon starts empty rather than null, and both accessors are final.
 */
package com.live.voice_room.bussness.live.data.imresult;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Noble display settings carried with a user in room messages. */
@Keep
public final class NobleConfig implements Serializable {
    private int promotionNoticeStatus;
    private String promotionNoticeIcon = "";

    public final int getPromotionNoticeStatus() {
        return this.promotionNoticeStatus;
    }

    public final String getPromotionNoticeIcon() {
        return this.promotionNoticeIcon;
    }

    public final void setPromotionNoticeStatus(int promotionNoticeStatus) {
        this.promotionNoticeStatus = promotionNoticeStatus;
    }

    public final void setPromotionNoticeIcon(String promotionNoticeIcon) {
        this.promotionNoticeIcon = promotionNoticeIcon;
    }
}
