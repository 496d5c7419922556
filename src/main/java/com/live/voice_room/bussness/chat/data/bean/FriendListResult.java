/*
 * Wraps one page of friends: result holds the FriendBean entries, while totalCount and totalPage
 * carry the server's totals; result has no default and is null until set.
 */
package com.live.voice_room.bussness.chat.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class FriendListResult {
    private List<FriendBean> result;
    private int totalCount;
    private int totalPage;

    public final List<FriendBean> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setResult(List<FriendBean> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
