/*
 * Holds one user's profile data: ids, nickname, avatar URL, age, sex and registration time. Number
 * fields default to 0 and the two string fields to empty. Their setters reject null through
 * Kotlin's parameter check, so values set through them stay non-null.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class InviteCodeUserVo {
    private int age;
    private long numId;
    /**
     * A raw long; this class applies no time unit or formatting to it.
     */
    private long registerTime;
    /**
     * An int code with no mapping defined in this class.
     */
    private int sex;
    private long userId;
    private String nickname = "";
    private String headimgUrl = "";

    public final int getAge() {
        return age;
    }

    public final String getHeadimgUrl() {
        return headimgUrl;
    }

    public final String getNickname() {
        return nickname;
    }

    public final long getNumId() {
        return numId;
    }

    public final long getRegisterTime() {
        return registerTime;
    }

    public final int getSex() {
        return sex;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setAge(int age) {
        this.age = age;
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

    public final void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
