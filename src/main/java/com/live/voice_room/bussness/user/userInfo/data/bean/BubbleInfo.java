/*
 * Describes a chat bubble with an image URL, business type, level mark and expiry time.
 * getBubbleImg hands out the image only while the expiry has not passed. It is Serializable, so
 * instances can travel through Java serialization.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class BubbleInfo implements Serializable {
    private int businessType;
    /**
     * Compared with System.currentTimeMillis(), so it is read as epoch milliseconds; the default 0
     * makes the bubble count as expired.
     */
    private long expiredTime;
    private String imgUrl = "";
    private int levelMark;

    public final int getBusinessType() {
        return this.businessType;
    }

    public final long getExpiredTime() {
        return this.expiredTime;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final int getLevelMark() {
        return this.levelMark;
    }

    public final void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public final void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public final void setImgUrl(String imgUrl) {
        Intrinsics.checkNotNullParameter(imgUrl, "<set-?>");
        this.imgUrl = imgUrl;
    }

    public final void setLevelMark(int levelMark) {
        this.levelMark = levelMark;
    }

    // Empty once the bubble has expired.
    public final String getBubbleImg() {
        // The check is inclusive: when expiredTime equals the current millisecond, the URL is
        // still returned.
        if (this.expiredTime >= System.currentTimeMillis()) {
            return this.imgUrl;
        }
        return "";
    }
}
