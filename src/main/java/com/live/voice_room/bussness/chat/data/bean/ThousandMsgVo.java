/*
 * Holds one message with its content, the sender's nickname, numeric id, user id and wealth level,
 * and the room it belongs to. content and nickname start as empty strings and their setters throw
 * on null, so the getters always return a string. The numeric ids and wealth level default to 0
 * until set.
 */
package com.live.voice_room.bussness.chat.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class ThousandMsgVo {
    private String content = "";
    private long numId;
    private String nickname = "";
    private long roomId;
    private long userId;
    private int wealthLevel;

    public final String getContent() {
        return this.content;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getNumId() {
        return this.numId;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getWealthLevel() {
        return this.wealthLevel;
    }

    public final void setContent(String content) {
        // Throws on null, so content never becomes null through this setter.
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
