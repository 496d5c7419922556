/*
 * Holds one page of the response to CenterApi.getDiamondExchangeList: paging counters, a
 * Properties summary with the summed exchanged diamonds as text, and a list of Result rows. The
 * counters default to 0. properties and result have no default and stay null until set, so callers
 * check them before use. String fields in the nested classes start empty, and their setters reject
 * null through Kotlin's parameter check.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class ExchangeDetailsBean {
    private int pageNo;
    private int pageSize;
    private Properties properties;
    /**
     * Stays null until setResult runs, so iterate over it only after a null check.
     */
    private List<Result> result;
    /**
     * totalCount and totalPage are stored as received; nothing here derives one from the other or
     * from pageSize.
     */
    private int totalCount;
    private int totalPage;

    @Keep
    public final class Properties {
        private String sumExchangeDiamond = "";

        public final String getSumExchangeDiamond() {
            return sumExchangeDiamond;
        }

        public final void setSumExchangeDiamond(String sumExchangeDiamond) {
            Intrinsics.checkNotNullParameter(sumExchangeDiamond, "<set-?>");
            this.sumExchangeDiamond = sumExchangeDiamond;
        }
    }

    @Keep
    public final class Result {
        private long diamondBalance;
        private long exchangeTime;
        private long id;
        private long numId;
        private long userId;
        private String exchangeDiamondAmt = "";
        private String exchangeDiamondNum = "";
        private String nickName = "";

        public final long getDiamondBalance() {
            return diamondBalance;
        }

        public final String getExchangeDiamondAmt() {
            return exchangeDiamondAmt;
        }

        public final String getExchangeDiamondNum() {
            return exchangeDiamondNum;
        }

        public final long getExchangeTime() {
            return exchangeTime;
        }

        public final long getId() {
            return id;
        }

        public final String getNickName() {
            return nickName;
        }

        public final long getNumId() {
            return numId;
        }

        public final long getUserId() {
            return userId;
        }

        public final void setDiamondBalance(long diamondBalance) {
            this.diamondBalance = diamondBalance;
        }

        public final void setExchangeDiamondAmt(String exchangeDiamondAmt) {
            Intrinsics.checkNotNullParameter(exchangeDiamondAmt, "<set-?>");
            this.exchangeDiamondAmt = exchangeDiamondAmt;
        }

        public final void setExchangeDiamondNum(String exchangeDiamondNum) {
            Intrinsics.checkNotNullParameter(exchangeDiamondNum, "<set-?>");
            this.exchangeDiamondNum = exchangeDiamondNum;
        }

        public final void setExchangeTime(long exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setNickName(String nickName) {
            Intrinsics.checkNotNullParameter(nickName, "<set-?>");
            this.nickName = nickName;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public final int getPageNo() {
        return pageNo;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final Properties getProperties() {
        return properties;
    }

    /**
     * Returns the stored list object itself, so changes made through it alter this bean's list.
     */
    public final List<Result> getResult() {
        return result;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final int getTotalPage() {
        return totalPage;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setProperties(Properties properties) {
        this.properties = properties;
    }

    public final void setResult(List<Result> list) {
        result = list;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
