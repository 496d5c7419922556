/*
 * Holds one day's youth-mode bookkeeping as a date plus a list of per-user entries, each with the
 * time played and whether the day's tip was shown. It has plain getters, setters and no-argument
 * constructors so it can be turned to and from JSON. Nothing here looks entries up or resets them;
 * callers find a user's entry in the list.
 */
package com.live.voice_room.bussness.juvenile.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's youth-mode record kept as JSON in UserSession: the day it was started and, per user,
 * the play time counted and whether the day's tip was shown.
 */
public class JuvenileModeManageBean {
    /**
     * Nothing here compares it with the current day; whoever reads the record decides when it is
     * stale.
     */
    private long date;
    /**
     * Starts empty so a record made with the no-argument constructor can be filled at once; the
     * other constructor and setUserInfo keep the caller's list itself, and store null as given.
     */
    private List<JuvenileUserInfo> userInfo = new ArrayList<>();

    public JuvenileModeManageBean() {
    }

    public JuvenileModeManageBean(long date, List<JuvenileUserInfo> userInfo) {
        this.date = date;
        this.userInfo = userInfo;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<JuvenileUserInfo> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<JuvenileUserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One user's entry for the day; the same userId may appear more than once, since the list does
     * not check for duplicates.
     */
    public static class JuvenileUserInfo {
        private long userId;
        private boolean isShow;
        private long playTime;

        public JuvenileUserInfo() {
        }

        /**
         * A new user's entry: tip not yet shown and play time 0.
         */
        public JuvenileUserInfo(long userId) {
            this(userId, false);
        }

        public JuvenileUserInfo(long userId, boolean isShow) {
            this.userId = userId;
            this.isShow = isShow;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public long getPlayTime() {
            return playTime;
        }

        public void setPlayTime(long playTime) {
            this.playTime = playTime;
        }
    }
}
