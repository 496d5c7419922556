/*
 * Three nullable references, one for each kind of worn decoration, each null until it is set;
 * Medal, BubbleInfo and HeadimgInfo carry the details.
 */
package com.live.voice_room.bussness.user.personalized.data.bean;

import com.live.voice_room.bussness.user.userInfo.data.bean.BubbleInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

/** What a user wears: medals, chat bubble and avatar frame. */
public class PersonalizedWear {
    private Medal userMedal;
    private BubbleInfo bubbleInfo;
    /**
     * The frame's imgUrl is never null, because HeadimgInfo's setter turns null into an empty
     * string.
     */
    private HeadimgInfo headimgInfo;

    public Medal getUserMedal() { return userMedal; }
    public void setUserMedal(Medal userMedal) { this.userMedal = userMedal; }
    public BubbleInfo getBubbleInfo() { return bubbleInfo; }
    public void setBubbleInfo(BubbleInfo bubbleInfo) { this.bubbleInfo = bubbleInfo; }
    public HeadimgInfo getHeadimgInfo() { return headimgInfo; }
    public void setHeadimgInfo(HeadimgInfo headimgInfo) { this.headimgInfo = headimgInfo; }
}
