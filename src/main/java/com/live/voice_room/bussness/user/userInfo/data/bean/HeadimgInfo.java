/*
 * A final class with final accessors. @Keep protects it from code shrinking, and Serializable lets
 * it travel in an Intent or Bundle.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Avatar frame a user wears: its picture and when it expires (ms). */
@Keep
public final class HeadimgInfo implements Serializable {
    private int businessType;
    private long expiredTime;
    /**
     * Never null: it starts empty and the setter turns null into an empty string, so callers can
     * use it without a check.
     */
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
        this.imgUrl = imgUrl == null ? "" : imgUrl;
    }

    public final void setLevelMark(int levelMark) {
        this.levelMark = levelMark;
    }
}
