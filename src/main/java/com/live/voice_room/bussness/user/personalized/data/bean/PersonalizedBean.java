/*
 * Getter and setter holder. PersonalizedListFragment sets owned itself, true for items from the
 * owned list and false for the not-owned page, and it rewrites wearStatus after every wear change.
 */
package com.live.voice_room.bussness.user.personalized.data.bean;

/**
 * One decoration of the dress-up centre (type 1 avatar frame, 2 car, 3 medal, 4 bubble): its
 * picture, whether the user owns it (with the expiry) and whether it is worn (wearStatus 1).
 */
public class PersonalizedBean {
    private long id;
    private int type;
    /**
     * name and imgUrl start as empty strings, but their setters store null as given.
     */
    private String name = "";
    private String imgUrl = "";
    private long price;
    private boolean owned;
    private long expiredTime;
    /**
     * 1 marks the worn item; after a wear or take-off the list fragment writes 0 to every other
     * item in the tab.
     */
    private int wearStatus;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public long getPrice() { return price; }
    public void setPrice(long price) { this.price = price; }
    public boolean isOwned() { return owned; }
    public void setOwned(boolean owned) { this.owned = owned; }
    public long getExpiredTime() { return expiredTime; }
    public void setExpiredTime(long expiredTime) { this.expiredTime = expiredTime; }
    public int getWearStatus() { return wearStatus; }
    public void setWearStatus(int wearStatus) { this.wearStatus = wearStatus; }
}
