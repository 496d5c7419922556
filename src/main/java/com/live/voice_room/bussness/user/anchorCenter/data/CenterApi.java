/*
 * Builds request parameters for the income, diamond-exchange and guild-ranking endpoints and hands
 * them to one shared ApiRequester, returning the ApiObservable it produces for each call. Callers
 * reach it through getInstance, which lazily creates a single process-wide instance. Each method
 * builds a fresh map of string values, so calls share no request state; the only shared state is
 * the requester and the endpoint path fields. The diamond exchange is sent as a POST and every
 * other request as a GET.
 */
package com.live.voice_room.bussness.user.anchorCenter.data;

import android.text.TextUtils;

import app.common.TimeUtils;

import com.live.voice_room.bussness.user.anchorCenter.data.bean.ChangeDiamondVo;
import com.live.voice_room.bussness.user.anchorCenter.data.bean.Count;
import com.live.voice_room.bussness.user.anchorCenter.data.bean.ExchangeDetailsBean;
import com.live.voice_room.bussness.user.anchorCenter.data.bean.GuildRank;
import com.live.voice_room.bussness.user.anchorCenter.data.bean.IncomeDetail;

import java.util.HashMap;

import reactive.ApiObservable;

import network.ApiRequester;

public class CenterApi {
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed object
     * published by another thread.
     */
    private static volatile CenterApi centerApi;

    /**
     * One requester serves every call made through the singleton.
     */
    private ApiRequester apiRealCall;

    private CenterApi() {
        this.apiRealCall = new ApiRequester();
    }

    /**
     * Double-checked locking: the synchronized block is entered only while no instance exists, and
     * the second check inside it stops two racing threads from each creating one.
     */
    public static CenterApi getInstance() {
        if (null == centerApi) {
            synchronized (CenterApi.class) {
                if (null == centerApi) {
                    centerApi = new CenterApi();
                }
            }
        }

        return centerApi;
    }

    /**
     * Relative endpoint paths, passed unchanged as the first argument to reqGet or reqPost.
     */
    private String getCountURL = "income/my/count";
    //兑换钻石到DIA
    private String changeDiamond = "income/my/diamondExchange";
    public String getDiamondExchangeList = "income/my/getDiamondExchangeList";

    /**
     * 钻石兑换为DIA
     *
     * @param diamondNum 兑换的钻石数量
     */
    public ApiObservable<ChangeDiamondVo> changeDiamond(String diamondNum) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("diamondNum", diamondNum);
        return apiRealCall.reqPost(changeDiamond, paramMap, ChangeDiamondVo.class);
    }

    /**
     * Expects startDate and endDate in yyyy-MM-dd form. Appending 00:00:00 and 23:59:59 makes the
     * range cover both whole days, so passing the same date twice spans that one day from its
     * first to its last second. Both bounds are sent as the decimal text of the value
     * TimeUtils.toTimestamp returns, and pageNo and pageSize go as decimal strings.
     */
    public ApiObservable<ExchangeDetailsBean> getDiamondExchangeList(String startDate, String endDate, int pageNo, int pageSize) {
        HashMap map = new HashMap();
        // 处理起始时间（日期 + 00:00:00）
        long startTimemls = TimeUtils.toTimestamp(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String startTime = startTimemls + "";
        map.put("startTime", startTime);

        // 处理结束时间（日期 + 23:59:59）
        long endTimemls = TimeUtils.toTimestamp(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        String endTime = endTimemls + "";
        map.put("endTime", endTime);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));

        return apiRealCall.reqGet(getDiamondExchangeList, map, ExchangeDetailsBean.class);
    }

    /**
     * A null or empty start or end is left out of the query rather than sent blank, so the request
     * carries no time bound on that side. Page, size and type are always added, with type put
     * exactly as given.
     */
    public ApiObservable<IncomeDetail> income_list(String start, String end, int page, int size, String type) {
        HashMap paramMap = new HashMap();
        if (!TextUtils.isEmpty(start)) {
            paramMap.put("startTime", start);
        }
        if (!TextUtils.isEmpty(end)) {
            paramMap.put("endTime", end);
        }
        paramMap.put("page", String.valueOf(page));
        paramMap.put("size", String.valueOf(size));
        paramMap.put("type", type);

        return apiRealCall.reqGet(getInfoURL, paramMap, IncomeDetail.class);
    }

    public ApiObservable<Count> income_my_count() {
        // No parameters are needed, but an empty map is still passed to reqGet.
        HashMap<String, String> paramMap = new HashMap<>();
        return apiRealCall.reqGet(getCountURL, paramMap, Count.class);
    }

    public String getInfoURL = "income/my/list";

    public static final String guild_rank = "guild/guildRank/list";

    /**
     * Sends day on every call, pageSize fixed at "3", and no page number.
     */
    public ApiObservable<GuildRank> guild_rank(int guildId, String day, int type) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("guildId", String.valueOf(guildId));
        paramMap.put("day", String.valueOf(day));
        paramMap.put("type", String.valueOf(type));
        paramMap.put("pageSize", "3");

        return apiRealCall.reqGet(guild_rank, paramMap, GuildRank.class);
    }

    /**
     * Paged variant: sends pageNo instead of a fixed pageSize, and leaves day out entirely when it
     * is null or empty.
     */
    public ApiObservable<GuildRank> guild_rank(int guildId, String day, int type, int page) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("guildId", String.valueOf(guildId));
        if (null != day && day.length() > 0) {
            paramMap.put("day", day);
        }
        paramMap.put("type", String.valueOf(type));
        paramMap.put("pageNo", String.valueOf(page));

        return apiRealCall.reqGet(guild_rank, paramMap, GuildRank.class);
    }
}
