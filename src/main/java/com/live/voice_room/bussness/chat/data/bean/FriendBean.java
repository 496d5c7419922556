/*
 * Describes one friend-list entry: profile data, age, sex, the room the friend entered and a
 * follow tag, bound from JSON through fastjson. The String fields start empty and their setters
 * throw on null, so their getters stay non-null. The boolean isShare is left out when the object
 * is written to JSON but can still be changed with setShare; isHide has no such exclusion.
 */
package com.live.voice_room.bussness.chat.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class FriendBean {
    /**
     * Numeric fields default to 0 when the JSON omits them.
     */
    private int age;
    private long enterRoomId;
    private String headimgUrl = "";
    private boolean isHide;
    /**
     * serialize=false only keeps isShare out of written JSON; setShare still changes it.
     */
    @JSONField(serialize = false)
    private boolean isShare;
    private String nickname = "";
    private long numId;
    private String pinyins = "";
    private int sex;
    private long userFollowTag;
    private long userId;

    public final int getAge() {
        return this.age;
    }

    public final long getEnterRoomId() {
        return this.enterRoomId;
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

    public final String getPinyins() {
        return this.pinyins;
    }

    public final int getSex() {
        return this.sex;
    }

    public final long getUserFollowTag() {
        return this.userFollowTag;
    }

    public final long getUserId() {
        return this.userId;
    }

    /**
     * The getter and setter for isHide are named isHide and setHide, unlike the field-style getter
     * names used elsewhere.
     */
    public final boolean isHide() {
        return this.isHide;
    }

    public final boolean isShare() {
        return this.isShare;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setEnterRoomId(long enterRoomId) {
        this.enterRoomId = enterRoomId;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        // Throws on null, so headimgUrl keeps a non-null value; setNickname and setPinyins follow
        // the same rule.
        Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
        this.headimgUrl = headimgUrl;
    }

    public final void setHide(boolean isHide) {
        this.isHide = isHide;
    }

    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setPinyins(String pinyins) {
        Intrinsics.checkNotNullParameter(pinyins, "<set-?>");
        this.pinyins = pinyins;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public final void setUserFollowTag(long userFollowTag) {
        this.userFollowTag = userFollowTag;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
