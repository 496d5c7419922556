/*
 * Carries a room-entry notice for one audience member, including levels, mount, noble and medal
 * data, and VIP info, all in public mutable fields. The two convenience constructors each fill a
 * different subset, and every field they skip keeps its default. Two checks derive display flags:
 * the mount animation scale and VIP status.
 */
package com.live.voice_room.bussness.live.data.imresult;

import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

public class AudienceEnterNotice {
    public long userId = 0;
    public long numId = 0;
    public String nickname = "";
    public String headimgUrl = "";
    public int wealthLevel = 0;
    public int charmLevel = 0;
    public int platformLevel = 0;
    public int isRoomGuardian = 0;
    public String mountUrl = "";
    public int isManager = 0;
    public int nobleType = 0;
    public int carType = 0;
    // 1 means the big mount animation
    public int carAnimScaleRate = 0;
    public NobleConfig nobleConfig;
    public Medal userMedal;
    public LiveRoomInfo.VipInfo vipInfo;

    /**
     * Leaves every field at its default: ids and ints are 0, strings are empty, and object
     * references are null.
     */
    public AudienceEnterNotice() {
    }

    /**
     * nobleType and nobleConfig keep their defaults here.
     */
    public AudienceEnterNotice(String nickname, String headImg, int isRoomGuardian, String mountUrl, int wealthLevel, int carType, Medal userMedal) {
        this.nickname = nickname;
        this.headimgUrl = headImg;
        this.isRoomGuardian = isRoomGuardian;
        this.mountUrl = mountUrl;
        this.wealthLevel = wealthLevel;
        this.carType = carType;
        this.userMedal =userMedal;
    }

    /**
     * Sets only the noble-related subset, so isRoomGuardian and carType stay 0 and userMedal and
     * vipInfo stay null.
     */
    public AudienceEnterNotice(String nickname, String headImg, String mountUrl, int wealthLevel, int nobleType, NobleConfig nobleConfig) {
        this.nickname = nickname;
        this.headimgUrl = headImg;
        this.mountUrl = mountUrl;
        this.wealthLevel = wealthLevel;
        this.nobleType = nobleType;
        this.nobleConfig = nobleConfig;
    }

    /**
     * Only the value 1 returns true; the default 0 or any other value returns false.
     */
    public boolean isBigAnimFlash() {
        return carAnimScaleRate == 1;
    }

    /**
     * A null vipInfo yields false without calling getVipMark. Otherwise only a mark of 1 counts as
     * VIP.
     */
    public boolean isVip() {
        return vipInfo != null && vipInfo.getVipMark() == 1;
    }
}
