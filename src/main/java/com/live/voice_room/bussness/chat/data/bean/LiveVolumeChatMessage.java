/*
 * Reports voice volume levels from a live room: top-level ids for the sender and user plus
 * voiceArr, a list where each VolumeBean pairs a user id and user numeric id with one integer
 * volume. All numeric fields default to 0, and voiceArr stays null until set, so callers must
 * check it before iterating.
 */
package com.live.voice_room.bussness.chat.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class LiveVolumeChatMessage {
    private long numId;
    private long sendUserId;
    private long userId;
    private int userType;
    private List<VolumeBean> voiceArr;

    /**
     * Carries its own Keep annotation because nested classes are bound by name during JSON parsing
     * too.
     */
    @Keep
    public static final class VolumeBean {
        private long userId;
        private long userNumId;
        private int voiceVolume;

        public final long getUserId() {
            return this.userId;
        }

        public final long getUserNumId() {
            return this.userNumId;
        }

        /**
         * The volume is stored as a plain int and not clamped or checked here.
         */
        public final int getVoiceVolume() {
            return this.voiceVolume;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setUserNumId(long userNumId) {
            this.userNumId = userNumId;
        }

        public final void setVoiceVolume(int voiceVolume) {
            this.voiceVolume = voiceVolume;
        }
    }

    public final long getNumId() {
        return this.numId;
    }

    public final long getSendUserId() {
        return this.sendUserId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final List<VolumeBean> getVoiceArr() {
        return this.voiceArr;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }

    public final void setVoiceArr(List<VolumeBean> voiceArr) {
        this.voiceArr = voiceArr;
    }
}
