package com.live.voice_room.bussness.user.userInfo.data.bean;

import java.io.Serializable;

/** One reward of a rank list: the place it is given for, and what is given. */
public class RankRewards implements Serializable {
    public int rank;
    public String rewardName;
    public String rewardIcon;
    public int rewardNum;
}
