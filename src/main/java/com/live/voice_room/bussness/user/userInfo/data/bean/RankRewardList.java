/*
 * Wraps a list of RankRewards in a BaseBean subclass; result can be reached both as a public field
 * and through the getter and setter.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import java.util.List;

import base.BaseBean;

public class RankRewardList extends BaseBean {

    public List<RankRewards> result;

    public List<RankRewards> getResult() {
        return result;
    }

    public void setResult(List<RankRewards> result) {
        this.result = result;
    }
}
