/*
 * Holds the data of an accepted pk request: room fields, user identity, levels and display
 * strings, all under @Keep. nickname and headimgUrl start empty and their setters refuse null.
 * roomName has no initial value and is guarded on read instead, so getRoomName throws until a
 * non-null name is present. The numeric fields are stored and returned unchanged.
 */
package com.live.voice_room.bussness.live.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class PkAcceptResult {
    private int charmLevel;
    private long numId;
    private int platformLevel;
    /**
     * roomId and roomNum are separate longs, and neither is derived from the other.
     */
    private long roomId;
    /**
     * Public with no initial value, so it is null until assigned. Direct writes skip the setter's
     * Intrinsics.checkNotNullParameter step.
     */
    public String roomName;
    private long roomNum;
    private int roomType;
    private long userId;
    private int wealthLevel;
    /**
     * These start empty, so their getters return "" until set, and passing null to their setters
     * throws in checkNotNullParameter.
     */
    private String nickname = "";
    private String headimgUrl = "";

    public final int getCharmLevel() {
        return this.charmLevel;
    }

    public final String getHeadimgUrl() {
        return this.headimgUrl;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getNumId() {
        return this.numId;
    }

    public final int getPlatformLevel() {
        return this.platformLevel;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    /**
     * Returns the field when it is non-null. Otherwise the field name goes to Intrinsics.throwUninitializedPropertyAccessException before
     * the trailing return null, so reading this before roomName is set takes that path.
     */
    public final String getRoomName() {
        // Reading the field once into a local means the null test and the return both use the same
        // value.
        String roomName = this.roomName;
        if (roomName != null) {
            return roomName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("roomName");
        return null;
    }

    public final long getRoomNum() {
        return this.roomNum;
    }

    public final int getRoomType() {
        return this.roomType;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getWealthLevel() {
        return this.wealthLevel;
    }

    public final void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
        this.headimgUrl = headimgUrl;
    }

    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setPlatformLevel(int platformLevel) {
        this.platformLevel = platformLevel;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * The null check here means a name set through this setter always passes the getter's check.
     * Only a direct write to the public field can put null back.
     */
    public final void setRoomName(String roomName) {
        Intrinsics.checkNotNullParameter(roomName, "<set-?>");
        this.roomName = roomName;
    }

    public final void setRoomNum(long roomNum) {
        this.roomNum = roomNum;
    }

    public final void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
