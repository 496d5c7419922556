/*
 * Holds one page of a fan ranking for the user in userId: paging counters, a total page count, and
 * a list of FansBean rows. Each row has a rank number, diamond count, wealth level, name and
 * avatar. The result list starts null, and getResult throws until the list is filled. The string
 * fields of each row start as "" and their setters reject null.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class FansRankListResult {
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private long userId;
    /**
     * Public and without the null check that setResult performs, so a direct assignment can put
     * null back.
     */
    public List<FansBean> result;

    public final int getPageNo() {
        return pageNo;
    }

    public final int getPageSize() {
        return pageSize;
    }

    // Throws if the list was never set.
    public final List<FansBean> getResult() {
        List<FansBean> result = this.result;
        if (result != null) {
            return result;
        }
        // Always throws, so control never reaches the return below.
        Intrinsics.throwUninitializedPropertyAccessException("result");
        return null;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final int getTotalPage() {
        return totalPage;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setResult(List<FansBean> result) {
        // Throws before storing if result is null.
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    @Keep
    public static final class FansBean {
        private long diamondNum;
        private int id;
        private int mysteryFlag;
        private long numId;

        private int rankNum;

        private long userId;
        private int wealthLevel;
        /**
         * Start as "", and the setters reject null, so values stored through them are never null.
         */
        private String userName = "";
        private String headImg = "";

        public final long getDiamondNum() {
            return diamondNum;
        }

        public final String getHeadImg() {
            return headImg;
        }

        public final int getId() {
            return id;
        }

        public final int getMysteryFlag() {
            return mysteryFlag;
        }

        public final long getNumId() {
            return numId;
        }

        public final int getRankNum() {
            return rankNum;
        }

        public final long getUserId() {
            return userId;
        }

        public final String getUserName() {
            return userName;
        }

        public final int getWealthLevel() {
            return wealthLevel;
        }

        public final void setDiamondNum(long diamondNum) {
            this.diamondNum = diamondNum;
        }

        public final void setHeadImg(String headImg) {
            Intrinsics.checkNotNullParameter(headImg, "<set-?>");
            this.headImg = headImg;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setMysteryFlag(int mysteryFlag) {
            this.mysteryFlag = mysteryFlag;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setUserName(String userName) {
            Intrinsics.checkNotNullParameter(userName, "<set-?>");
            this.userName = userName;
        }

        public final void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }
}
