/*
 * Serializable, @Keep bean describing one user shown in a live room: ids, nickname, avatar URL and
 * HeadimgInfo, charm, wealth and platform levels, noble type and NobleConfig, bubble, medal and a
 * liangTypeIcon string. The only logic is isLiangType, which compares the two id fields;
 * everything else is direct field access. Java serialization writes every non-transient field, so
 * any non-null object referenced here must itself be serializable, or writing fails with
 * NotSerializableException.
 */
package com.live.voice_room.bussness.live.data.bean;

import com.live.voice_room.bussness.live.data.imresult.NobleConfig;
import com.live.voice_room.bussness.user.userInfo.data.bean.BubbleInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public final class LiveAnchorInfo implements Serializable {

    /**
     * Object fields such as this one start null; the String fields below start as "".
     */
    private BubbleInfo bubbleInfo;
    private int charmLevel;
    private int charmNum;
    private HeadimgInfo headimgInfo;
    /**
     * These int counters default to 0 and are stored unchecked.
     */
    private int heartRate;
    private NobleConfig nobleConfig;
    private int nobleType;
    private int platformLevel;
    private int wealthLevel;
    /**
     * isLiangType compares this with userId. Both default to 0, so a fresh instance reports false.
     */
    private long numId;
    private long userId;
    private String headimgUrl = "";
    private String nickname = "";
    private Medal userMedal;
    /**
     * Starts as "", but setLiangTypeIcon can still store null.
     */
    private String liangTypeIcon = "";

    public final BubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    public final int getCharmLevel() {
        return charmLevel;
    }

    public final int getCharmNum() {
        return charmNum;
    }

    public final HeadimgInfo getHeadimgInfo() {
        return headimgInfo;
    }

    public final String getHeadimgUrl() {
        return headimgUrl;
    }

    public final int getHeartRate() {
        return heartRate;
    }

    public final String getLiangTypeIcon() {
        return liangTypeIcon;
    }

    public final String getNickname() {
        return nickname;
    }

    public final NobleConfig getNobleConfig() {
        return nobleConfig;
    }

    public final int getNobleType() {
        return nobleType;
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

    // A display number differing from the user id marks a special ("liang") number
    public final boolean isLiangType() {
        // Example: userId 1001 with numId 1001 gives false, while userId 1001 with numId 888 gives
        // true.
        return userId != numId;
    }

    public final void setBubbleInfo(BubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    public final void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public final void setCharmNum(int charmNum) {
        this.charmNum = charmNum;
    }

    public final void setHeadimgInfo(HeadimgInfo headimgInfo) {
        this.headimgInfo = headimgInfo;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public final void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public final void setLiangTypeIcon(String liangTypeIcon) {
        this.liangTypeIcon = liangTypeIcon;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNobleConfig(NobleConfig nobleConfig) {
        this.nobleConfig = nobleConfig;
    }

    public final void setNobleType(int nobleType) {
        this.nobleType = nobleType;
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
