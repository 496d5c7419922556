/*
 * Paging fields as the server sends them. result starts as an empty list, so a page without items
 * can be iterated, but setResult can still store null. PersonalizedListFragment asks only for page
 * 1 and reads only result.
 */
package com.live.voice_room.bussness.user.personalized.data.bean;

import java.util.ArrayList;
import java.util.List;

/** A page of the decorations the user does not own. */
public class PersonalizedPage {
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private List<PersonalizedBean> result = new ArrayList<>();

    public int getPageNo() { return pageNo; }
    public void setPageNo(int pageNo) { this.pageNo = pageNo; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public List<PersonalizedBean> getResult() { return result; }
    public void setResult(List<PersonalizedBean> result) { this.result = result; }
}
