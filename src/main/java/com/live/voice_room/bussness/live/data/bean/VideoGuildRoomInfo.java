/*
 * Serializable snapshot built from three optional nested parts (a host user, a paimai anchor user
 * and a lianmai participant) plus two int flags, controlPaimai and durationOver. Convenience
 * getters reach into the nested parts to pull out a single user id, falling back to 0 when that
 * part is null. isMikeConcorl turns the controlPaimai int into a boolean. Each of the three nested
 * types is Serializable and @Keep. The BubbleInfo, HeadimgInfo and Medal objects come from the
 * user info package and are held by reference.
 */
package com.live.voice_room.bussness.live.data.bean;

import com.live.voice_room.bussness.user.userInfo.data.bean.BubbleInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public final class VideoGuildRoomInfo implements Serializable {
    /**
     * isMikeConcorl reads this value, and only 1 counts as on.
     */
    private int controlPaimai;
    /**
     * durationOver is stored and returned unchanged; no method here interprets it.
     */
    private int durationOver;
    /**
     * Each of the three nested references starts null and may stay null. That is why the id
     * getters below check for null before dereferencing.
     */
    private HostUserInfo hostUserInfo;
    private PaimaiAnchorUserInfo paimaiAnchorUserInfo;
    private VideoLiveLianmaiSimple videoLiveLianmaiSimple;

    /**
     * Static nested type read by getHostUserId. Besides ids, levels, nickname and headimgUrl, it
     * holds BubbleInfo, HeadimgInfo and Medal objects that start null.
     */
    @Keep
    public static final class HostUserInfo implements Serializable {
        private BubbleInfo bubbleInfo;
        private int charmLevel;
        private HeadimgInfo headimgInfo;
        private Medal hostUserMedal;
        private long numId;
        private int platformLevel;
        private long userId;
        private int wealthLevel;
        /**
         * nickname and headimgUrl default to "" so reads of an unset object return empty text
         * rather than null.
         */
        private String nickname = "";
        private String headimgUrl = "";

        public final BubbleInfo getBubbleInfo() {
            return this.bubbleInfo;
        }

        public final int getCharmLevel() {
            return this.charmLevel;
        }

        public final HeadimgInfo getHeadimgInfo() {
            return this.headimgInfo;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final Medal getHostUserMedal() {
            return this.hostUserMedal;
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

        public final long getUserId() {
            return this.userId;
        }

        public final int getWealthLevel() {
            return this.wealthLevel;
        }

        public final void setBubbleInfo(BubbleInfo bubbleInfo) {
            this.bubbleInfo = bubbleInfo;
        }

        public final void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public final void setHeadimgInfo(HeadimgInfo headimgInfo) {
            this.headimgInfo = headimgInfo;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public final void setHostUserMedal(Medal hostUserMedal) {
            this.hostUserMedal = hostUserMedal;
        }

        public final void setNickname(String nickname) {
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
     * Static nested type holding only ids, nickname and headimgUrl; getWheatAnchorUserId reads its
     * userId. The explicit no-arg constructor does nothing beyond the field initialisers.
     */
    @Keep
    public static final class PaimaiAnchorUserInfo implements Serializable {
        private String headimgUrl = "";
        private String nickname = "";
        private long numId;
        private long userId;

        public PaimaiAnchorUserInfo() {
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

        public final long getUserId() {
            return this.userId;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Unlike the other two nested types, this is an inner class, not a static one. Each instance
     * therefore holds a reference to an enclosing VideoGuildRoomInfo and can only be created
     * through one, and Java serialization of an instance also writes that enclosing object.
     * getWheatAudienceUserId reads its userId.
     */
    @Keep
    public final class VideoLiveLianmaiSimple implements Serializable {
        private int controlLianmai;
        private String headimgUrl = "";
        /**
         * isManager is an int flag whose accessors differ from the usual pattern: the getter is
         * isManager() and returns int, while the setter is setManager(int).
         */
        private int isManager;
        private int lianmaiType;
        private String nickname = "";
        private long numId;
        private long roomId;
        /**
         * startTime is a raw long with no unit fixed here.
         */
        private long startTime;
        private long userId;

        public VideoLiveLianmaiSimple() {
        }

        public final int getControlLianmai() {
            return this.controlLianmai;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final int getLianmaiType() {
            return this.lianmaiType;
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

        public final long getStartTime() {
            return this.startTime;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final int isManager() {
            return this.isManager;
        }

        public final void setControlLianmai(int controlLianmai) {
            this.controlLianmai = controlLianmai;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public final void setLianmaiType(int lianmaiType) {
            this.lianmaiType = lianmaiType;
        }

        public final void setManager(int isManager) {
            this.isManager = isManager;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public final int getControlPaimai() {
        return this.controlPaimai;
    }

    public final int getDurationOver() {
        return this.durationOver;
    }

    /**
     * Returns the host's userId, or 0 when hostUserInfo is null, so callers cannot tell a missing
     * host from a stored userId of 0. For example, with hostUserInfo null the result is 0, and
     * with a host whose userId is 42 it is 42.
     */
    public final long getHostUserId() {
        HostUserInfo hostUserInfo = this.hostUserInfo;
        if (hostUserInfo != null) {
            return hostUserInfo.getUserId();
        }
        return 0;
    }

    public final HostUserInfo getHostUserInfo() {
        return this.hostUserInfo;
    }

    public final PaimaiAnchorUserInfo getPaimaiAnchorUserInfo() {
        return this.paimaiAnchorUserInfo;
    }

    public final VideoLiveLianmaiSimple getVideoLiveLianmaiSimple() {
        return this.videoLiveLianmaiSimple;
    }

    /**
     * Follows the same pattern on paimaiAnchorUserInfo: it returns that object's userId, or 0 when
     * the object is null.
     */
    public final long getWheatAnchorUserId() {
        PaimaiAnchorUserInfo paimaiAnchorUserInfo = this.paimaiAnchorUserInfo;
        if (paimaiAnchorUserInfo != null) {
            return paimaiAnchorUserInfo.getUserId();
        }
        return 0;
    }

    /**
     * Follows the same pattern on videoLiveLianmaiSimple and returns 0 when none is set. A caller
     * comparing the result with a real user id therefore never matches an absent participant,
     * unless that user id is itself 0.
     */
    public final long getWheatAudienceUserId() {
        VideoLiveLianmaiSimple videoLiveLianmaiSimple = this.videoLiveLianmaiSimple;
        if (videoLiveLianmaiSimple != null) {
            return videoLiveLianmaiSimple.getUserId();
        }
        return 0;
    }

    /**
     * True only when controlPaimai is exactly 1. The default 0, the value 2 and any negative value
     * all give false.
     */
    public final boolean isMikeConcorl() {
        return this.controlPaimai == 1;
    }

    public final void setControlPaimai(int controlPaimai) {
        this.controlPaimai = controlPaimai;
    }

    public final void setDurationOver(int durationOver) {
        this.durationOver = durationOver;
    }

    public final void setHostUserInfo(HostUserInfo hostUserInfo) {
        this.hostUserInfo = hostUserInfo;
    }

    public final void setPaimaiAnchorUserInfo(PaimaiAnchorUserInfo paimaiAnchorUserInfo) {
        this.paimaiAnchorUserInfo = paimaiAnchorUserInfo;
    }

    public final void setVideoLiveLianmaiSimple(VideoLiveLianmaiSimple videoLiveLianmaiSimple) {
        this.videoLiveLianmaiSimple = videoLiveLianmaiSimple;
    }
}
