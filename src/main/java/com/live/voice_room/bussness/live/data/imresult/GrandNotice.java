/*
 * Carries a room notice naming one user, with a level mark, the user's name and a jump link. The
 * strings start empty and their setters reject null.
 */
package com.live.voice_room.bussness.live.data.imresult;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class GrandNotice {
    private long roomId;
    private long userId;
    private int levelMark;
    /**
     * The accessors name this property nickName, which differs from the nickname used by the other
     * notice classes in this package.
     */
    private String nickName = "";
    private String jumpLink = "";

    public final String getJumpLink() {
        return jumpLink;
    }

    public final int getLevelMark() {
        return levelMark;
    }

    public final String getNickName() {
        return nickName;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setJumpLink(String jumpLink) {
        // Null is rejected before assignment, so an absent link stays "" rather than null.
        Intrinsics.checkNotNullParameter(jumpLink, "<set-?>");
        this.jumpLink = jumpLink;
    }

    public final void setLevelMark(int levelMark) {
        this.levelMark = levelMark;
    }

    public final void setNickName(String nickName) {
        Intrinsics.checkNotNullParameter(nickName, "<set-?>");
        this.nickName = nickName;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

}
