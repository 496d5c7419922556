/*
 * Describes a follow event in a room and pairs two user profiles: followUserInfo for the user
 * being followed and userInfo for the acting user, each a nested static class with levels, name
 * and avatar. Both nested classes start their strings empty and their setters refuse null. Only
 * UserInfo carries a medal and the isRedName check. The outer holder fields are plain references
 * with no defaults, so either profile may be null and callers must check before reading it.
 */
package com.live.voice_room.bussness.live.data.imresult;

import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class AttentionAnchorNotice {
    /**
     * No default value; it stays null until setFollowUserInfo runs or a mapper fills it.
     */
    private FollowUserInfo followUserInfo;
    private long roomId;
    private UserInfo userInfo;

    /**
     * Static nested class, so it can be built and filled without an outer instance.
     */
    @Keep
    public static final class FollowUserInfo {
        private long numId;
        private long userId;
        private int platformLevel;
        private int wealthLevel;
        private int charmLevel;
        private String nickname = "";
        private String headimgUrl = "";

        public final int getCharmLevel() {
            return charmLevel;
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

        public final int getPlatformLevel() {
            return platformLevel;
        }

        public final long getUserId() {
            return userId;
        }

        public final int getWealthLevel() {
            return wealthLevel;
        }

        public final void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            // Throws on null before the assignment, so headimgUrl keeps its prior non-null value.
            Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
            this.headimgUrl = headimgUrl;
        }

        public final void setNickname(String nickname) {
            // Same rule as setHeadimgUrl: null is rejected and the stored name stays unchanged.
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

    }

    /**
     * The acting user's profile, with a medal reference in addition to the three levels held in
     * FollowUserInfo.
     */
    @Keep
    public static final class UserInfo {
        private long numId;
        private long userId;
        /**
         * Not initialised, so getUserMedal returns null unless a medal was set.
         */
        private Medal userMedal;
        private int wealthLevel;
        private int charmLevel;
        private int platformLevel;
        private String nickname = "";
        private String headimgUrl = "";

        public final int getCharmLevel() {
            return charmLevel;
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

        public final int getPlatformLevel() {
            return platformLevel;
        }

        public final long getUserId() {
            return userId;
        }

        public final Medal getUserMedal() {
            return userMedal;
        }

        public final int getWealthLevel() {
            return wealthLevel;
        }

        /**
         * Compares the two ids directly. With userId 1001 and numId 1001 the result is false, and
         * with numId 888 it is true. Two default zeros also give false.
         */
        public final boolean isRedName() {
            return this.userId != this.numId;
        }

        public final void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            // Refuses null by throwing first, so the avatar URL stays non-null through this
            // setter.
            Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
            this.headimgUrl = headimgUrl;
        }

        public final void setNickname(String nickname) {
            // Same null rule as the avatar setter above.
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setUserMedal(Medal userMedal) {
            this.userMedal = userMedal;
        }

        public final void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

    }

    public final FollowUserInfo getFollowUserInfo() {
        return followUserInfo;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final void setFollowUserInfo(FollowUserInfo followUserInfo) {
        this.followUserInfo = followUserInfo;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
