/*
 * A paged list: page number, page size, total count and total pages wrap a result list of
 * ShutUpItemVo entries. Each entry holds ids, a creation time, profile text and several int
 * levels. The paging numbers are stored exactly as given. Nothing here derives totalPage from
 * totalCount and pageSize, or checks that result holds at most pageSize entries, so the values are
 * only as consistent as the data that filled them.
 */
package com.live.voice_room.bussness.live.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class ShutUpVo {
    /**
     * pageNo is a plain int with no base fixed here, so whether the first page is 0 or 1 depends
     * on the data source.
     */
    private int pageNo;
    private int pageSize;
    /**
     * result starts null and stays null until setResult runs, so check it before iterating.
     */
    private List<ShutUpItemVo> result;
    private int totalCount;
    /**
     * As an example, totalCount 45 with pageSize 20 gives 3 pages by ceiling division. This class
     * never computes that, though; it returns whatever setTotalPage stored.
     */
    private int totalPage;

    @Keep
    public static final class ShutUpItemVo {
        private int age;
        private int charmLevel;
        /**
         * createTime is a raw long with no unit fixed here, so turning it into a date is left to
         * the reader.
         */
        private long createTime;
        private String headimgUrl = "";
        /**
         * id is separate from userId and numId. Three distinct long identifiers sit side by side,
         * and the code never relates them.
         */
        private long id;
        private String nickname = "";
        private long numId;
        private int platformLevel;
        private long roomId;
        private int sex;
        private long userId;
        private int wealthLevel;

        public final int getAge() {
            return this.age;
        }

        public final int getCharmLevel() {
            return this.charmLevel;
        }

        public final long getCreateTime() {
            return this.createTime;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final long getId() {
            return this.id;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final long getNumId() {
            return this.numId;
        }

        public final int getPlatformLevel() {
            return this.platformLevel;
        }

        public final long getRoomId() {
            return this.roomId;
        }

        public final int getSex() {
            return this.sex;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final int getWealthLevel() {
            return this.wealthLevel;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public final void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public final void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public final void setSex(int sex) {
            this.sex = sex;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final List<ShutUpItemVo> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setResult(List<ShutUpItemVo> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
