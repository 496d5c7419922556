/*
 * Holds three long ids (anchorUserId, userId and numId), a nickname, message text and three int
 * codes: sendType, violationNum and warnType. All are read and written through plain accessors
 * with no validation.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class ViolateRuleVo {
    private long anchorUserId;
    /**
     * contentMsg defaults to "" so an unset message reads as empty text, not null.
     */
    private String contentMsg = "";
    private String nickname = "";
    private long numId;
    /**
     * sendType and warnType are raw int codes. This class has no constants or mapping for their
     * values, so their meaning is set by whatever fills them.
     */
    private int sendType;
    private long userId;
    /**
     * violationNum is stored as given and is never incremented or bounded here; it starts at 0.
     */
    private int violationNum;
    private int warnType;

    public final long getAnchorUserId() {
        return this.anchorUserId;
    }

    public final String getContentMsg() {
        return this.contentMsg;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getNumId() {
        return this.numId;
    }

    public final int getSendType() {
        return this.sendType;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getViolationNum() {
        return this.violationNum;
    }

    public final int getWarnType() {
        return this.warnType;
    }

    public final void setAnchorUserId(long anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public final void setContentMsg(String contentMsg) {
        this.contentMsg = contentMsg;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setViolationNum(int violationNum) {
        this.violationNum = violationNum;
    }

    public final void setWarnType(int warnType) {
        this.warnType = warnType;
    }
}
