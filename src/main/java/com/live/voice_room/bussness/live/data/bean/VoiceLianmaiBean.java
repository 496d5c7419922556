/*
 * Describes one user in a voice room's mic seat list: who the user is, which seat they hold, their
 * mic and manager state, noble and hat decorations, and heart-rate data. Several fields carry
 * @JSONField(serialize = false), so fastjson leaves them out of JSON output; they hold client-side
 * marks such as publish, gift selection and filter state. Derived getters turn the raw ints into
 * display values: seat 9 is shown as "V", sex 1 means male, and controlLianmai 1 means the mic is
 * open. Because the class is Serializable, Java serialization still writes every non-transient
 * field, including those fastjson skips.
 */
package com.live.voice_room.bussness.live.data.bean;

import com.live.voice_room.bussness.live.data.imresult.NobleConfig;
import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import com.alibaba.fastjson.annotation.JSONField;

import androidx.annotation.Keep;

@Keep
public final class VoiceLianmaiBean implements Serializable {
    private long roomId;
    private long userId;
    private String nickname = "";
    private String headimgUrl = "";
    /**
     * Defaults to 1, so a freshly built bean reports isMan() as true until a different sex is set.
     */
    private int sex = 1;
    private int controlLianmai;

    private int seatNum;
    private int optSeatNum;
    /**
     * Left out of JSON output, so hatLevel only reaches other code while the object stays in
     * memory or goes through Java serialization.
     */
    @JSONField(serialize = false)
    private int hatLevel;

    private int hatMark;

    private HeadimgInfo headimgInfo;
    /**
     * Held as an int, while userId and roomId are long, so setNumId accepts only int-range values.
     */
    private int numId;

    private long startTime;
    /**
     * The key is "isManager" through the @JSONField name, so renaming this field leaves the key
     * unchanged.
     */
    @JSONField(name = "isManager")
    private int roomManager;//是否是房间管理员

    private NobleConfig nobleConfig;

    private int nobleType;

    /**
     * heartRate and heartRateLastUpdateTime are stored separately; nothing here checks or updates
     * the timestamp when the rate changes, so callers must set both.
     */
    private int heartRate;
    private long heartRateLastUpdateTime;

    /**
     * Like the three flags below it, this is excluded from fastjson output and serves as local
     * state only.
     */
    @JSONField(serialize = false)
    private int mvpLocalMark;

    @JSONField(serialize = false)
    private boolean isPublish; //标记用户是否上麦

    @JSONField(serialize = false)
    private boolean isGiftCheck;//标记该用户是否被选中，去向该用户送礼物

    /**
     * Set through setFilter; it is excluded from fastjson output like the other local marks.
     */
    @JSONField(serialize = false)
    private boolean isFilter;

    public final int getControlLianmai() {
        return controlLianmai;
    }

    public final int getHatLevel() {
        return hatLevel;
    }

    public final int getHatMark() {
        return hatMark;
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

    public final long getHeartRateLastUpdateTime() {
        return heartRateLastUpdateTime;
    }

    public final int getMvpLocalMark() {
        return mvpLocalMark;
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

    public final int getNumId() {
        return numId;
    }

    public final int getOptSeatNum() {
        return optSeatNum;
    }

    /**
     * Derived from optSeatNum and excluded from serialization, so it is never written as a
     * separate JSON key; optSeatNum 3 gives "3", and 9 gives "V".
     */
    @JSONField(serialize = false)
    public final String getOptSeatValue() {
        return optSeatNum == 9 ? "V" : String.valueOf(optSeatNum);
    }

    public final long getRoomId() {
        return roomId;
    }

    public final int getRoomManager() {
        return roomManager;
    }

    public final int getSeatNum() {
        return seatNum;
    }

    /**
     * Same mapping as getOptSeatValue but for seatNum: 0 gives "0", 9 gives "V"; isMvpSeatNum
     * tests the same value 9.
     */
    @JSONField(serialize = false)
    public final String getSeatValue() {
        return seatNum == 9 ? "V" : String.valueOf(seatNum);
    }

    public final int getSex() {
        return sex;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getUserId() {
        return userId;
    }

    public final boolean isFilter() {
        return isFilter;
    }

    public final boolean isGiftCheck() {
        return isGiftCheck;
    }

    /**
     * Only sex == 1 counts as male; 0, 2 or any other value returns false.
     */
    @JSONField(serialize = false)
    public final boolean isMan() {
        return sex == 1;
    }

    /**
     * True exactly when getSeatValue would show "V".
     */
    @JSONField(serialize = false)
    public final boolean isMvpSeatNum() {
        return seatNum == 9;
    }

    /**
     * Any value other than 1, including the default 0, is reported as a closed mic.
     */
    @JSONField(serialize = false)
    public final boolean isOpenMicro() {
        return controlLianmai == 1;
    }

    public final boolean isPublish() {
        return isPublish;
    }

    public final void setControlLianmai(int controlLianmai) {
        this.controlLianmai = controlLianmai;
    }

    public final void setFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public final void setGiftCheck(boolean isGiftCheck) {
        this.isGiftCheck = isGiftCheck;
    }

    public final void setHatLevel(int hatLevel) {
        this.hatLevel = hatLevel;
    }

    public final void setHatMark(int hatMark) {
        this.hatMark = hatMark;
    }

    public final void setHeadimgInfo(HeadimgInfo headimgInfo) {
        this.headimgInfo = headimgInfo;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        // Rejects null by throwing before assignment, so the field keeps its previous value on a
        // null argument.
        Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
        this.headimgUrl = headimgUrl;
    }

    public final void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public final void setHeartRateLastUpdateTime(long heartRateLastUpdateTime) {
        this.heartRateLastUpdateTime = heartRateLastUpdateTime;
    }

    public final void setMvpLocalMark(int mvpLocalMark) {
        this.mvpLocalMark = mvpLocalMark;
    }

    public final void setNickname(String nickname) {
        // Same null rule as setHeadimgUrl: a null nickname throws and the stored value is
        // unchanged.
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setNobleConfig(NobleConfig nobleConfig) {
        this.nobleConfig = nobleConfig;
    }

    public final void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public final void setNumId(int numId) {
        this.numId = numId;
    }

    public final void setOptSeatNum(int optSeatNum) {
        this.optSeatNum = optSeatNum;
    }

    public final void setPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setRoomManager(int roomManager) {
        this.roomManager = roomManager;
    }

    public final void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
