/*
 * Holds one page of followed-user entries: paging counters plus a list of AttentionBean rows, each
 * with user ids, avatar, nickname, sign, age, sex and creation time. The Keep annotation keeps the
 * types and members from being removed or renamed by code shrinking, so reflection can still reach
 * them. The result list has no default, so getResult throws until setResult or a direct field
 * assignment fills it. The string fields of each row start as "" and their setters reject null.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class AttentionListResult {
    private int pageNo;
    private int pageSize;
    private int totalCount;
    /**
     * Public and null by default; assigning it directly skips the null check that setResult
     * applies.
     */
    public List<AttentionBean> result;

    public final int getPageNo() {
        return pageNo;
    }

    public final int getPageSize() {
        return pageSize;
    }

    // Throws if the list was never set.
    public final List<AttentionBean> getResult() {
        List<AttentionBean> result = this.result;
        if (result != null) {
            return result;
        }
        // Intrinsics.throwUninitializedPropertyAccessException always throws, naming "result", so
        // the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("result");
        return null;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setResult(List<AttentionBean> result) {
        // checkNotNullParameter throws on null, so only a direct write to the public field can
        // make result null again.
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Keep
    public static final class AttentionBean {
        private int age;
        /**
         * String fields start as "" rather than null, and each string setter below rejects null,
         * so values stored through the setters are never null.
         */
        private String createTime = "";
        private long followUserId;
        private String headimgUrl = "";
        private int id;
        private String nickname = "";

        private String personalSign = "";
        private int sex;
        private long userFollowTag;
        private long userId;

        public final int getAge() {
            return this.age;
        }

        public final String getCreateTime() {
            return this.createTime;
        }

        public final long getFollowUserId() {
            return this.followUserId;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final int getId() {
            return this.id;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final String getPersonalSign() {
            return this.personalSign;
        }

        public final int getSex() {
            return this.sex;
        }

        public final long getUserFollowTag() {
            return this.userFollowTag;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setCreateTime(String createTime) {
            Intrinsics.checkNotNullParameter(createTime, "<set-?>");
            this.createTime = createTime;
        }

        public final void setFollowUserId(long followUserId) {
            this.followUserId = followUserId;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
            this.headimgUrl = headimgUrl;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setNickname(String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        public final void setPersonalSign(String personalSign) {
            Intrinsics.checkNotNullParameter(personalSign, "<set-?>");
            this.personalSign = personalSign;
        }

        public final void setSex(int sex) {
            this.sex = sex;
        }

        public final void setUserFollowTag(long userFollowTag) {
            this.userFollowTag = userFollowTag;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
