/*
 * Bundles a user's medal data: a guar icon with status and expiry, a noble status, and a list of
 * SubMedal entries. Each SubMedal has its own icon, status, expiry, scale and business type.
 * getValidIcon and SubMedal.getValidMedal release an icon only when a status value matches and an
 * expiry checked against System.currentTimeMillis() still holds. The SubMedal helper getters carry
 * @JSONField(serialize = false), so fastjson does not write them out as JSON properties.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import java.io.Serializable;
import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

public class Medal implements Serializable {
    /**
     * Defaults to 1.0, and its getter returns the stored value unchanged, with no fallback for
     * zero or negative values as SubMedal.getScale has.
     */
    private float guarAnimScaleRate = 1.0F;

    private long guarExpireTime;

    private String guarIcon;

    private String guarStatus;

    private List<SubMedal> medalList;

    private String nobleStatus;

    private long userId;

    public float getGuarAnimScaleRate() {
        return this.guarAnimScaleRate;
    }

    public long getGuarExpireTime() {
        return this.guarExpireTime;
    }

    public String getGuarIcon() {
        return this.guarIcon;
    }

    public String getGuarStatus() {
        return this.guarStatus;
    }

    public List<SubMedal> getMedalList() {
        return this.medalList;
    }

    public String getNobleStatus() {
        return this.nobleStatus;
    }

    public long getUserId() {
        return this.userId;
    }

    // Only type 1 has an icon, and only while its status is "1" and it has not expired.
    public String getValidIcon(int type) {
        if (type == 1) {
            String status = this.guarStatus;
            // guarStatus is a string compared with "1", and the expiry test is strict, so an
            // expiry equal to the current millisecond already yields null.
            if (status != null && status.equals("1") && this.guarExpireTime > System.currentTimeMillis())
                return this.guarIcon;
        }
        return null;
    }

    public void setGuarAnimScaleRate(float guarAnimScaleRate) {
        this.guarAnimScaleRate = guarAnimScaleRate;
    }

    public void setGuarExpireTime(long guarExpireTime) {
        this.guarExpireTime = guarExpireTime;
    }

    public void setGuarIcon(String guarIcon) {
        this.guarIcon = guarIcon;
    }

    public void setGuarStatus(String guarStatus) {
        this.guarStatus = guarStatus;
    }

    public void setMedalList(List<SubMedal> medalList) {
        this.medalList = medalList;
    }

    public void setNobleStatus(String nobleStatus) {
        this.nobleStatus = nobleStatus;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * One medal entry; its public fields have defaults, so an entry missing them reads as status
     * 0, expired, with an empty icon and scale 1.0.
     */
    public static class SubMedal implements Serializable {
        public int businessType;

        public float medalAnimScaleRate = 1.0F;

        public long medalExpireTime = 0L;

        public String medalIcon = "";

        public int medalStatus = 0;

        @JSONField(serialize = false)
        public float getScale() {
            float anim = this.medalAnimScaleRate;
            // A rate of 0 or below falls back to 1.0, so 0.0 gives 1.0 and -2.0 gives 1.0, while
            // 1.5 stays 1.5.
            if (anim <= 0.0F)
                return 1.0F;
            return anim;
        }

        @JSONField(serialize = false)
        public String getValidMedal() {
            // Unlike getValidIcon, the expiry check here is inclusive and the fallback is ""
            // rather than null.
            if (this.medalStatus == 1 && this.medalExpireTime >= System.currentTimeMillis())
                return this.medalIcon;
            return "";
        }

        /**
         * isFirstRecharge, isNobleMedal and isVipMedal each test businessType against a different
         * single value (3, 2 and 6), so at most one of them is true for an entry.
         */
        @JSONField(serialize = false)
        public boolean isFirstRecharge() {
            return (this.businessType == 3);
        }

        @JSONField(serialize = false)
        public boolean isNobleMedal() {
            return (this.businessType == 2);
        }

        @JSONField(serialize = false)
        public boolean isVipMedal() {
            return (this.businessType == 6);
        }
    }
}
