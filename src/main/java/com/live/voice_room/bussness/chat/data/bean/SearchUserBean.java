/*
 * Holds a user search result: result is a list of UserBean entries and totalCount the server's
 * total. Each UserBean adds request-related data to profile fields, such as addWording, applyTime,
 * state and a verification status. UserBean String fields start empty and their setters throw on
 * null; result and totalCount have no such guard and stay null or 0 until set.
 */
package com.live.voice_room.bussness.chat.data.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class SearchUserBean {
    /**
     * Null until set; there is no empty-list default.
     */
    private List<UserBean> result;
    private int totalCount;

    /**
     * Nested and separately kept so fastjson can bind list elements by their property names.
     */
    @Keep
    public static final class UserBean {
        private int age;
        private String addWording = "";
        private long applyTime;
        private String headimgUrl = "";
        private String nickname = "";
        private long numId;
        private int sex;
        /**
         * Unlike FriendBean.isShare this boolean has no serialize=false, so it is written whenever
         * the bean is serialized; its accessors are isShowTime and setShowTime.
         */
        private boolean isShowTime;
        private int state;
        private long userId;
        private int userVerifiedStatus;

        public final String getAddWording() {
            return this.addWording;
        }

        public final int getAge() {
            return this.age;
        }

        public final long getApplyTime() {
            return this.applyTime;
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

        public final int getSex() {
            return this.sex;
        }

        public final int getState() {
            return this.state;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final int getUserVerifiedStatus() {
            return this.userVerifiedStatus;
        }

        public final boolean isShowTime() {
            return this.isShowTime;
        }

        public final void setAddWording(String addWording) {
            // Throws on null, so addWording stays non-null; setHeadimgUrl and setNickname follow
            // the same rule.
            Intrinsics.checkNotNullParameter(addWording, "<set-?>");
            this.addWording = addWording;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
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

        public final void setSex(int sex) {
            this.sex = sex;
        }

        public final void setShowTime(boolean isShowTime) {
            this.isShowTime = isShowTime;
        }

        public final void setState(int state) {
            this.state = state;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setUserVerifiedStatus(int userVerifiedStatus) {
            this.userVerifiedStatus = userVerifiedStatus;
        }
    }

    public final List<UserBean> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setResult(List<UserBean> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
