/*
 * Holds one backpack entry as a mutable bean with one-line accessors. id is the package's own key,
 * while giftId points at the gift it holds, so two packages may carry the same giftId. actionType
 * separates gifts from cards. giftName and iconUrl start empty, but giftLable starts null.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

/**
 * One backpack package: a gift (actionType 0) or a card the user holds, with how many are left.
 * actionType 3 items are valid for validDay days.
 */
@Keep
public final class PackageInfo {
    /**
     * Identifies this backpack entry, not the gift; use giftId to look up the gift itself.
     */
    private long id;
    private long giftId;
    private String giftName = "";
    private int actionType;
    /**
     * Read only for actionType 3 items, per the class comment. It stays 0 for others unless the
     * payload sets it.
     */
    private int validDay;
    private int diamondNum;
    private int isvip;
    private String iconUrl = "";
    private int batterEffect;
    /**
     * Unlike the other text fields it has no default, so it is null when the payload omits it.
     */
    private String giftLable;
    /**
     * The number left in the backpack. It defaults to 0, which reads as none left.
     */
    private int giftQuantity;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getGiftId() { return giftId; }
    public void setGiftId(long giftId) { this.giftId = giftId; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }
    public int getValidDay() { return validDay; }
    public void setValidDay(int validDay) { this.validDay = validDay; }
    public int getDiamondNum() { return diamondNum; }
    public void setDiamondNum(int diamondNum) { this.diamondNum = diamondNum; }
    public int getIsvip() { return isvip; }
    public void setIsvip(int isvip) { this.isvip = isvip; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public int getBatterEffect() { return batterEffect; }
    public void setBatterEffect(int batterEffect) { this.batterEffect = batterEffect; }
    public String getGiftLable() { return giftLable; }
    public void setGiftLable(String giftLable) { this.giftLable = giftLable; }
    public int getGiftQuantity() { return giftQuantity; }
    public void setGiftQuantity(int giftQuantity) { this.giftQuantity = giftQuantity; }
}
