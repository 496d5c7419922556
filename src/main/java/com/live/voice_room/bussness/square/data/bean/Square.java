/*
 * Models one square post, with its author, text, label, media URL, counters and room link, and
 * adds display logic on top of the raw fields. Several getters swap a null field for "0" or "" and
 * store that default back, so later reads see a non-null value. getContent builds a coloured,
 * tappable label prefix ahead of the text, and getCreateTime turns the stored timestamp into a
 * relative time. The image getters pass headImg through UrlHelper, while the voice and video
 * loading, status and position fields are plain mutable state kept on each item.
 */
package com.live.voice_room.bussness.square.data.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import core.AppContext;
import com.live.voice_room.bussness.square.ui.activity.SquareTopicDetailNewActivity;

import java.io.Serializable;

import datetime.DateFormatter;

import image.UrlHelper;

import app.common.LocaleHelper;

public class Square extends SquareItem {

    public long videoTime;
    public String id;
    public String userId;
    public String labelId;
    public String content;

    /**
     * When left null, it is built on first read by getGiveUsers from headImgs.
     */
    public GiveUsers giveUsers;

    public String getHeadImgs() {
        return headImgs;
    }

    public void setHeadImgs(String headImgs) {
        this.headImgs = headImgs;
    }

    public String headImgs;

    public boolean isGoddess;

    public String nickName;

    public String url;

    public String goodNum;
    public String commentNum;

    /**
     * The first read turns a null count into "0" and keeps it, so the field is non-null
     * afterwards.
     */
    public String getGivePersonNum() {
        if (givePersonNum == null) {
            givePersonNum = "0";
        }
        return givePersonNum;
    }

    public void setGivePersonNum(String givePersonNum) {
        this.givePersonNum = givePersonNum;
    }

    public String givePersonNum;

    public String incomeNum;

    public String seeNum;

    public String type;
    public String createTime;
    public String headImg;
    public int isGood;

    public String labelName;
    public int roomStatu;
    public long roomId;

    public String getLabelId() {

        return labelId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String ext;

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    /**
     * Returns "" for a null label and stores it, and getContent relies on this when it compares
     * the label with "".
     */
    public String getLabelName() {
        if (labelName == null) {
            labelName = "";
        }

        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String money;

    public String getPrivateMessageMoney() {
        return privateMessageMoney;
    }

    public void setPrivateMessageMoney(String privateMessageMoney) {
        this.privateMessageMoney = privateMessageMoney;
    }

    public String privateMessageMoney;

    public boolean video_loading;
    public boolean voice_loading;
    public int video_pos;

    public int getVoice_status() {
        return voice_status;
    }

    public void setVoice_status(int voice_status) {
        this.voice_status = voice_status;
    }

    /**
     * Both voice_status and video_status start at 1 rather than the int default of 0.
     */
    public int voice_status = 1;

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public int video_status = 1;

    /**
     * Captured from AppContext when the object is built, and the label click in getContent
     * launches the topic screen with this context.
     */
    public Context context = AppContext.getContext();

    // One week in seconds
    public long week_time = 604800L;

    public String status;

    public int getIsGived() {
        return isGived;
    }

    public void setIsGived(int isGived) {
        this.isGived = isGived;
    }

    public int isGived;
    public long userFollowTag;

    public String getSeeNum() {
        if (seeNum == null){
            seeNum = "0";
        }
        return seeNum;
    }

    public void setSeeNum(String seeNum) {
        this.seeNum = seeNum;
    }

    /**
     * Formats the same way as getHeadImg, and setUserHeadImg and setHeadImg both write the one
     * headImg field without formatting.
     */
    public String getUserHeadImg() {

        return UrlHelper.formatImageUrl(headImg);
    }

    public void setUserHeadImg(String userHeadImg) {
        this.headImg = userHeadImg;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus2() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getId() {

        return id;
    }

    public int getRoomStatu() {
        return roomStatu;
    }

    public void setRoomStatu(int roomStatu) {
        this.roomStatu = roomStatu;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }


    public void setId(String id) {
        this.id = id;
    }

    /**
     * Parses the string id. A null or non-numeric userId is caught and printed and gives 0, so
     * callers get 0 rather than an exception.
     */
    public long getUserId() {
        try {
            return Long.parseLong(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent2() {
        return content;
    }

    /**
     * Builds a SpannableString of "#label content", or the bare content when the label is empty,
     * and a null content field is replaced by "" first.
     */
    public Spanned getContent() {
        String content = "";
        String labelName = getLabelName();
        this.content = this.content == null ? "" : this.content;
        String contentText = this.content;
        // In right-to-left locales a left-to-right mark goes before "#", so the tag prefix is laid
        // out left to right at the start of the text.
        boolean isRtl = LocaleHelper.INSTANCE.isRtlLanguage();
        if (isRtl){
            if (labelName.equals("")){
                content = contentText;
            } else {
                content = "\u200E#" + getLabelName() + " " + contentText;
            }
        } else {
            if (labelName.equals("")){
                content = contentText;
            } else {
                content = "#" + getLabelName() + " " + contentText;
            }
        }

        SpannableString spannableString = new SpannableString(content);
        if (!labelName.equals("")) {
            // The span covers the prefix characters plus the label but not the space after it. For
            // the label "music" (5 chars), left to right gives end 6 over "#music", and right to
            // left gives end 7 over the mark, "#" and "music".
            int end = getLabelName().length();
            if (isRtl){
                end += 2;
            } else {
                end += 1;
            }
            // Colours the prefix with a fixed colour, over the same range as the click span.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5E7EB3")), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Tapping the prefix opens the topic detail screen with labelId parsed as an int and
            // the raw labelName field. A non-numeric or null labelId is caught and printed, so the
            // tap then does nothing.
            spannableString.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) {
                    try {
                        SquareTopicDetailNewActivity.LAUNCHER.start(context, Integer.parseInt(labelId), Square.this.labelName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Overriding without calling super skips the link colour and underline that
                // ClickableSpan draws by default, so the ForegroundColorSpan colour shows with no
                // underline.
                @Override public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Formats createTime relative to System.currentTimeMillis() through getTime. Parsing happens
     * on every call, so a null or non-numeric createTime makes Long.parseLong throw
     * NumberFormatException here.
     */
    public String getCreateTime() {
        return getTime(createTime);
    }

    public String getType() {
        if (type == null) {
            type = "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }


    public String getHeadImg() {

        return UrlHelper.formatImageUrl(headImg);
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {

        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMoney() {
        if (money == null) {
            money = "0";
        }
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    public String getGoodNum() {
        if (goodNum == null) {
            goodNum = "0";
        }
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    /**
     * Stores no default: null or empty gives "0", a negative number is clamped to "0", and a
     * non-numeric string makes Integer.parseInt throw. For example "-3" returns "0" and "12"
     * returns "12".
     */
    public String getCommentNum() {
        if (commentNum != null && !commentNum.isEmpty()) {
            if (Integer.parseInt(commentNum) < 0) {
                return "0";
            } else {
                return commentNum;
            }
        } else {
            return "0";
        }
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Removes every space and writes the result back, so "a b.mp4" becomes and stays "ab.mp4", and
     * null becomes "".
     */
    public String getUrl() {
        if (url == null) {
            url = "";
        }
       url = url.replace(" ","");
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public boolean isVoice_loading() {
        return voice_loading;
    }

    public void setVoice_loading(boolean voice_loading) {
        this.voice_loading = voice_loading;
    }

    public boolean isVideo_loading() {
        return video_loading;
    }

    public void setVideo_loading(boolean video_loading) {
        this.video_loading = video_loading;
    }


    public int getVideo_pos() {
        return video_pos;
    }

    public void setVideo_pos(int video_pos) {
        this.video_pos = video_pos;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public boolean isGoddess() {
        return isGoddess;
    }

    public void setGoddess(boolean isGoddess) {
        this.isGoddess = isGoddess;
    }

    public String getIncomeNum() {
        if (incomeNum == null) {
            incomeNum = "0";
        }
        return incomeNum;
    }

    public void setIncomeNum(String incomeNum) {
        this.incomeNum = incomeNum;
    }

    public String getTime(String stringTime) {
        return DateFormatter.INSTANCE.formatTime(Long.parseLong(stringTime), System.currentTimeMillis());
    }

    /**
     * A ClickableSpan that passes taps to a wrapped listener and draws in the paint's link colour
     * with no underline.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener, Serializable {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public static class GiveUsers implements Serializable {
        public String userHeadImg;

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }
    }

    /**
     * On the first call with no giveUsers, creates one whose userHeadImg is the current headImgs
     * value, and later changes to headImgs do not update it.
     */
    public GiveUsers getGiveUsers() {
        if (giveUsers == null) {
            giveUsers = new GiveUsers();
            giveUsers.setUserHeadImg(headImgs);
        }
        return giveUsers;
    }

    public void setGiveUsers(GiveUsers giveUsers) {
        this.giveUsers = giveUsers;
    }

    public long getUserFollowTag() {
        return userFollowTag;
    }

    public void setUserFollowTag(long userFollowTag) {
        this.userFollowTag = userFollowTag;
    }
}
