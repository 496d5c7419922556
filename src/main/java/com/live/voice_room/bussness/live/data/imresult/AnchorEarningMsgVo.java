/*
 * Carries a diamond gain for one user in one room, with the amount held as an int in addDiaNum
 * beside long ids.
 */
package com.live.voice_room.bussness.live.data.imresult;

import androidx.annotation.Keep;

@Keep
public final class AnchorEarningMsgVo {
    private long roomId;
    /**
     * An int, unlike the two long ids, so the amount is limited to int range.
     */
    private int addDiaNum;
    private long userId;

    public final int getAddDiaNum() {
        return addDiaNum;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setAddDiaNum(int addDiaNum) {
        this.addDiaNum = addDiaNum;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

}
