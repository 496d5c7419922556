/*
 * Holds a visitor list response: a list of VisitorVo entries and a totalCount. Each VisitorVo
 * carries two user ids, age, sex, platform level, creation time, nickname, avatar and personal
 * signature. The list has no default and stays null until setResult is called. totalCount defaults
 * to 0 and is stored independently of the list's size. String fields in VisitorVo start empty, and
 * their setters reject null through Kotlin's parameter check.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class VisitorListVo {
    /**
     * Null until set. setResult stores the given list reference and getResult returns that same
     * object, so edits made through either reach this bean.
     */
    private List<VisitorVo> result;
    private int totalCount;

    @Keep
    public static final class VisitorVo {
        /**
         * accessUserId and userId are separate longs, so one record holds two user ids; nothing in
         * this class says which is which.
         */
        private long accessUserId;
        private int age;
        /**
         * Kept as a raw long, with no unit or formatting applied here.
         */
        private long createTime;
        private long id;
        private long numId;
        private int platformLevel;
        private int sex;
        private long userId;
        private String nickname = "";
        private String headimgUrl = "";
        private String personalSign = "";

        public final long getAccessUserId() {
            return this.accessUserId;
        }

        public final int getAge() {
            return this.age;
        }

        public final long getCreateTime() {
            return this.createTime;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final long getId() {
            return this.id;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final long getNumId() {
            return this.numId;
        }

        public final String getPersonalSign() {
            return this.personalSign;
        }

        public final int getPlatformLevel() {
            return this.platformLevel;
        }

        public final int getSex() {
            return this.sex;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final void setAccessUserId(long accessUserId) {
            this.accessUserId = accessUserId;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
            this.headimgUrl = headimgUrl;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setNickname(String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setPersonalSign(String personalSign) {
            Intrinsics.checkNotNullParameter(personalSign, "<set-?>");
            this.personalSign = personalSign;
        }

        public final void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public final void setSex(int sex) {
            this.sex = sex;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public final List<VisitorVo> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setResult(List<VisitorVo> list) {
        this.result = list;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
