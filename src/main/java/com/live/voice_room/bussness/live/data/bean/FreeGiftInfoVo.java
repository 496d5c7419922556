/*
 * Plain mutable bean of free-gift values: the ints maxNum, userFreeGiftNum, canGet, canGetNum and
 * status, the longs duration and oldLocalTime, and a name. Accessors store and return values with
 * no bounds checks, so nothing here keeps userFreeGiftNum within maxNum.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class FreeGiftInfoVo {
    private int maxNum;
    private int status;
    private int userFreeGiftNum;

    private int canGet;
    /**
     * duration and oldLocalTime are longs that default to 0; whoever fills them sets their units,
     * not this class.
     */
    private long duration;
    private long oldLocalTime;
    /**
     * Starts as "" rather than null.
     */
    private String name = "";
    private int canGetNum;

    public final int getCanGet() {
        return canGet;
    }

    public final int getCanGetNum() {
        return canGetNum;
    }

    public final long getDuration() {
        return duration;
    }

    public final int getMaxNum() {
        return maxNum;
    }

    public final String getName() {
        return name;
    }

    public final long getOldLocalTime() {
        return oldLocalTime;
    }

    public final int getStatus() {
        return status;
    }

    public final int getUserFreeGiftNum() {
        return userFreeGiftNum;
    }

    public final void setCanGet(int canGet) {
        this.canGet = canGet;
    }

    public final void setCanGetNum(int canGetNum) {
        this.canGetNum = canGetNum;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOldLocalTime(long oldLocalTime) {
        this.oldLocalTime = oldLocalTime;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUserFreeGiftNum(int userFreeGiftNum) {
        this.userFreeGiftNum = userFreeGiftNum;
    }
}
