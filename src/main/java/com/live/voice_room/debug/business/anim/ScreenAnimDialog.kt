/*
 * Debug dialog that joins the room's group chat and sends one hard-coded floating-screen notice
 * into it for each tapped test item. getTestItems supplies ids 0 to 8, and sendTestNotice maps
 * each id to a notice bean and a message code. sendImMessage serializes the bean, wraps it in a
 * BaseChat envelope and sends it through ImMessageSender to the group keyed by roomId. The only
 * state kept between taps is sparkleCounter, which makes item 8 switch its level on each send. A
 * failed join dismisses the dialog.
 */
package com.live.voice_room.debug.business.anim

import android.os.Bundle
import android.view.View
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.live.data.imresult.GiftNotice
import com.live.voice_room.bussness.live.data.imresult.GrandNotice
import com.live.voice_room.bussness.live.data.imresult.LevelUpNotice
import com.live.voice_room.bussness.live.data.imresult.LoveWinNotice
import com.live.voice_room.bussness.live.data.imresult.LuckyGoddessComeVo
import com.live.voice_room.bussness.live.data.imresult.NobleConfig
import com.live.voice_room.bussness.live.data.imresult.OpenNobleNotice
import com.live.voice_room.bussness.live.data.imresult.SparkleStarNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiWinNotice
import com.live.voice_room.debug.business.DebugBusinessMainActivity
import com.live.voice_room.debug.business.TestBusinessBaseDialog
import json.JsonUtils
import user.UserSession
import im.chat.Callback
import im.chat.GroupJoinCallback
import app.common.Logger
import app.common.ToastUtil
import chat.send.GroupChatManager
import chat.send.ImMessageSender

class ScreenAnimDialog : TestBusinessBaseDialog() {

    /**
     * Counts item 8 sends. Its parity picks levelMark, and it starts at 0, so the first tap sends
     * level 0.
     */
    private var sparkleCounter = 0

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        joinGroupChat()
        initTestItems()
        mRadioGroupType.visibility = View.GONE
    }

    /**
     * Each id from 0 to 8 has its own branch in sendTestNotice. An id added here without a
     * matching branch falls into the no-op else.
     */
    override fun getTestItems(): List<DebugBusinessMainActivity.TestItem> {
        val list = ArrayList<DebugBusinessMainActivity.TestItem>()
        list.add(DebugBusinessMainActivity.TestItem(0, "大礼物"))
        list.add(DebugBusinessMainActivity.TestItem(1, "锦鲤中奖\n大金龙"))
        list.add(DebugBusinessMainActivity.TestItem(2, "宣言中奖"))
        list.add(DebugBusinessMainActivity.TestItem(3, "贵族开通续费\n开通钻石"))
        list.add(DebugBusinessMainActivity.TestItem(4, "财富等级升级"))
        list.add(DebugBusinessMainActivity.TestItem(5, "魅力等级升级"))
        list.add(DebugBusinessMainActivity.TestItem(6, "福地降临"))
        list.add(DebugBusinessMainActivity.TestItem(7, "年度盛典"))
        list.add(DebugBusinessMainActivity.TestItem(8, "周星榜横幅"))
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun joinGroupChat() {
        GroupChatManager.joinGroup(roomId, object : GroupJoinCallback {
            override fun onSuccess(data: Any?) {
                ToastUtil.showToast("加入群聊成功")
            }

            override fun onError(errCode: Int, errMsg: String?) {
                ToastUtil.showToast("加入群聊失败")
                // The dialog closes on a join failure, so no test item can be sent without group
                // membership.
                dismiss()
            }

            override fun onConfirm(state: Boolean) {}
        })
    }

    /**
     * index is the TestItem id from getTestItems. Ids without a branch send nothing.
     */
    override fun sendTestNotice(index: Int) {
        when (index) {
            0 -> {
                // All values are fixed samples except receiveRoomId, which follows the current
                // room. toLong throws on a non-numeric roomId.
                val giftNotice = GiftNotice().apply {
                    wholeWheatMark = 0
                    receiveNickname = "HH"
                    giveNickname = "hh"
                    baseNum = 1
                    batterTotalQuantity = 1
                    diamondNumTotal = 50000
                    receiveRoomId = roomId.toLong()
                    iconUrl = "https://img.example/Pimg/gift/icon/104"
                }
                // Each branch uses its own message code, except items 4 and 5, which share 563 and
                // differ in the notice's type field.
                sendImMessage(502, JsonUtils.toJSONString(giftNotice))
            }
            1 -> {
                val koiWinNotice = KoiWinNotice().apply {
                    bigGift = 1
                    giftInfo = KoiWinNotice.WinGift().apply {
                        giftId = 236
                        giftName = "大金龙"
                        giftNum = 1
                    }
                    scene = 1
                    userInfo = KoiWinNotice.UserInfo().apply {
                        nickname = "HH"
                    }
                }
                sendImMessage(556, JsonUtils.toJSONString(koiWinNotice))
            }
            2 -> {
                val loveWinNotice = LoveWinNotice().apply {
                    giftName = "测试宣言礼物"
                    showType = 2
                    winNum = 666
                    userInfo = LoveWinNotice.UserInfo().apply {
                        nickname = "HH"
                    }
                }
                sendImMessage(555, JsonUtils.toJSONString(loveWinNotice))
            }
            3 -> {
                val openNobleNotice = OpenNobleNotice().apply {
                    nobleConfig = NobleConfig().apply {
                        promotionNoticeStatus = 1
                        promotionNoticeIcon = "https://storage.example/himg/deco/notify/qt-protion.png"
                    }
                    nobleOpenType = 1
                    nobleType = 5
                    userInfo = OpenNobleNotice.UserInfoBean().apply {
                        nickname = "HH"
                        headimgUrl = UserSession.avatarUrl()
                    }
                }
                sendImMessage(560, JsonUtils.toJSONString(openNobleNotice))
            }
            4 -> {
                // Item 4 sets type 2. Its floatingUrl is assigned inside apply and then
                // overwritten below.
                val wealthLevelUpNotice = LevelUpNotice().apply {
                    type =  2
                    broadcastType = 3
                    nickname = "HH"
                    levelName = "天霸"
                    floatingUrl = "https://storage.example/himg/deco/notify/hd-notify.png"
                }
                // This assignment replaces the value set in apply, so item 4 actually sends the
                // .mp4.zip address.
                wealthLevelUpNotice.floatingUrl =  "https://devweb.example/testfile/test_wealth_update.mp4.zip"
                sendImMessage(563, JsonUtils.toJSONString(wealthLevelUpNotice))
            }
            5 -> {
                // This is a separate local and object from item 4's, despite the shared name. It
                // sets type 1, and its floatingUrl is set only after apply.
                val wealthLevelUpNotice = LevelUpNotice().apply {
                    type =  1
                    broadcastType = 3
                    nickname = "HH"
                    levelName = "天霸"
                }
                wealthLevelUpNotice.floatingUrl = "https://storage.example/himg/deco/notify/hd-notify.png"
                sendImMessage(563, JsonUtils.toJSONString(wealthLevelUpNotice))
            }
            6 -> {
                val luckyGoddessComeVo = LuckyGoddessComeVo().apply {
                    noticeType = 3
                    bigPrize = 3
                    // liveRoomId is the only field that follows the current room. The rest are
                    // sample values.
                    liveRoomId = roomId.toLong()
                    userName = "HH"
                    liveUserName="主播HH"
                }
                sendImMessage(590, JsonUtils.toJSONString(luckyGoddessComeVo))
            }
            7 -> {
                val grandNotice = GrandNotice().apply {
                    levelMark = 0
                    // Items 7 and 8 take the user id and nickname from UserSession, so the banner
                    // shows the signed-in user rather than the sample name used elsewhere.
                    userId = UserSession.getUserId()
                    nickName = UserSession.nickname()
                }
                sendImMessage(593, JsonUtils.toJSONString(grandNotice))
            }
            8 -> {
                // Alternates between the two banner levels on each tap
                val sparkleStarNotice = SparkleStarNotice().apply {
                    // Trace: counter 0 gives levelMark 0, 1 gives 1, 2 gives 0 again.
                    levelMark = sparkleCounter % 2
                    userId = UserSession.getUserId()
                    nickName = UserSession.nickname()
                    headimgUrl = UserSession.avatarUrl()
                    // The check reads the levelMark assigned just above, so the icon always
                    // matches the level being sent. Level 1 takes the first URL and level 0 the
                    // second.
                    iconFile = if (this.levelMark == 1) {
                        "https://img.example/Pimg/appimg/1657676265735.png"
                    } else {
                        "https://img.example/Pimg/appimg/1657676256550.png"
                    }
                }
                sendImMessage(999, JsonUtils.toJSONString(sparkleStarNotice))
                // The counter is incremented after the send so the first tap uses level 0. It is
                // not reset when the view is destroyed.
                sparkleCounter++
            }
            else -> {
                /*no-op*/
            }
        }
    }

    /**
     * The envelope has the same shape as the CDN test dialog's, with userType 2, userId set to
     * roomId and the code in type. Only notifyTitle differs, and the notice JSON is carried as a
     * string in data.
     */
    private fun sendImMessage(type: Int, data: String) {
        val baseChat = BaseChat().apply {
            this.userType = 2
            this.userId = roomId
            this.type = type
            this.notifyTitle = "飘屏动画效果"
            this.data = data
        }
        ImMessageSender.sendGroupTextMessage(JsonUtils.toJSONString(baseChat), roomId, SendCallback())
    }

    /**
     * A new instance is created for each send. Only success is shown to the user; a failure is
     * just logged with its code and message.
     */
    private class SendCallback : Callback {
        override fun onSuccess(data: Any?) {
            ToastUtil.showToast("发送成功")
        }

        override fun onError(code: Int, msg: String?) {
            Logger.e("发送失败（errCode=$code, errMsg=$msg）")
        }
    }

}
