/*
 * A debug dialog that builds sample notice payloads and posts them as group text messages into the
 * current room's IM group. When its view is created it joins that group and sets up its test
 * items. sendTestNotice maps a chosen item id to a numeric notice type and a filled-in bean. The
 * bean is serialized with fastjson, wrapped in a BaseChat by sendImMessage, serialized again and
 * sent to roomId. The only state kept between sends is pushCount, which only the prank case (id
 * 18) reads.
 */
package com.live.voice_room.debug.business.anim

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import im.chat.GroupJoinCallback
import chat.send.GroupChatManager
import chat.send.ImMessageSender
import com.alibaba.fastjson.JSON
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.live.data.bean.StarRankMultipleNotice
import com.live.voice_room.bussness.live.data.imresult.AttentionAnchorNotice
import com.live.voice_room.bussness.live.data.imresult.AudienceEnterNotice
import com.live.voice_room.bussness.live.data.imresult.GuardNotice
import com.live.voice_room.bussness.live.data.imresult.LevelUpNotice
import com.live.voice_room.bussness.live.data.imresult.LoveWinNotice
import com.live.voice_room.bussness.live.data.imresult.LuckyGoddessComeVo
import com.live.voice_room.bussness.live.data.imresult.PacketNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiMultipleNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiWinNotice
import com.live.voice_room.bussness.live.features.joke.data.bean.JokeItemBean
import com.live.voice_room.bussness.live.features.joke.data.bean.JokeRoomBean
import com.live.voice_room.debug.business.DebugBusinessMainActivity.TestItem
import com.live.voice_room.debug.business.TestBusinessBaseDialog
import app.common.ToastUtil
import com.tvoaudio.ndq.R
import user.UserSession

class ScreenMessageDialog : TestBusinessBaseDialog() {
    /**
     * Starts at 0 and is raised only by the first id-18 push, so it stays at 1 for the rest of
     * this dialog instance.
     */
    private var pushCount = 0

    /**
     * Runs three steps in order: it requests the group join, then calls initTestItems, then hides
     * the radio group with id ta.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        joinGroupChat()
        initTestItems()
        view.findViewById<RadioGroup>(R.id.ta).visibility = View.GONE
    }

    /**
     * Pairs each id that sendTestNotice switches on with its label. Ids 5, 6, 7, 12, 13, 14, 16,
     * 17 and 66 have no branch there, so choosing them only shows the unsupported toast.
     */
    override fun getTestItems(): List<TestItem> {
        return listOf(
            TestItem(0, "最强锦鲤\n倍率升级"),
            TestItem(1, "最强锦鲤\n中奖通知"),
            TestItem(2, "爱的宣言\n中奖通知"),
            TestItem(4, "关注主播"),
            TestItem(8, "财富等级升级"),
            TestItem(9, "开通守护团"),
            TestItem(10, "赠送红包通知"),
            TestItem(15, "周星限时加倍"),

            TestItem(11, "用户进场消息"),

            TestItem(3, "龙虎机\n白虎女神"),
            TestItem(7, "*直播间送礼"),
            TestItem(5, "*未关注主播"),
            TestItem(66, "*公屏@"),
            TestItem(6, "*公屏聊天"),
            TestItem(12, "*拒绝PK邀请"),
            TestItem(13, "*语音房麦位表情"),
            TestItem(14, "*主播欢迎语"),
            TestItem(16, "*千里传音（废弃）"),
            TestItem(17, "*公屏私聊"),
            TestItem(18, "*整蛊菜单"),
        )
    }

    override fun sendTestNotice(type: Int) {
        // Both defaults are replaced in every handled branch, and the else branch returns early,
        // so a null payload or type 0 never reaches sendImMessage.
        var data: Any? = null
        var noticeType = 0
        when (type) {
            1 -> {
                noticeType = 556
                data = KoiWinNotice().apply {
                    // The this@ScreenMessageDialog label is required because, inside apply, a bare
                    // roomId would resolve to the bean's own roomId field rather than the
                    // dialog's.
                    roomId = this@ScreenMessageDialog.roomId.toLong()
                    scene = 1
                    multiplier = 5
                    userInfo = KoiWinNotice.UserInfo().apply {
                        nickname = "测试锦鲤中奖用户昵称"
                    }
                    giftInfo = KoiWinNotice.WinGift().apply {
                        giftName = "测试锦鲤中奖礼物名称"
                        giftNum = 99999
                    }
                }
            }
            2 -> {
                noticeType = 555
                data = LoveWinNotice().apply {
                    roomId = this@ScreenMessageDialog.roomId.toLong()
                    giftName = "测试宣言中奖礼物名称"
                    showType = 1
                    winNum = 999
                    userInfo = LoveWinNotice.UserInfo().apply {
                        nickname = "测试宣言中奖用户昵称"
                    }
                }
            }
            9 -> {
                noticeType = 551
                data = GuardNotice().apply {
                    userId = 0
                    userInfo = GuardNotice.UserInfo().apply {
                        nickname = "测试开通守护团昵称"
                        wealthLevel = 1
                        charmLevel = 1
                        platformLevel = 1
                    }
                }
            }
            10 -> {
                noticeType = 558
                data = PacketNotice().apply {
                    copywriting = "{{giveUserInfo}}测试公屏收到红包-测试文案{{receiveUserInfo}}"
                    receiveUserInfo = PacketNotice.UserInfoBean().apply {
                        nickname = "测试发送用户昵称"
                    }
                    giveUserInfo = PacketNotice.UserInfoBean().apply {
                        nickname = "测试接受用户昵称"
                    }
                }
            }
            0 -> {
                noticeType = 557
                data = KoiMultipleNotice().apply {
                    setRoomId(this@ScreenMessageDialog.roomId.toLong())
                    setScene(1)
                    setMultiplier(5)
                    setOverDuration(60)
                }
            }
            8 -> {
                noticeType = 563
                data = LevelUpNotice().apply {
                    this.userId = UserSession.getUserId()
                    broadcastType = 2
                    levelName = "测试类型"
                    // The this. qualifier targets the bean's type field; a bare type would resolve
                    // to the sendTestNotice parameter, because a parameter takes precedence over
                    // the apply receiver's members.
                    this.type = 2
                    wealthNum = 999
                    nextLevelNum = 999
                }
            }
            4 -> {
                noticeType = 580
                data = AttentionAnchorNotice().apply {
                    roomId = this@ScreenMessageDialog.roomId.toLong()
                    userInfo = AttentionAnchorNotice.UserInfo().apply {
                        nickname = "测试关注主播粉丝昵称"
                        wealthLevel = 1
                        platformLevel = 1
                        charmLevel = 1
                    }
                }
            }
            3 -> {
                noticeType = 590
                data = LuckyGoddessComeVo().apply {
                    // The this. qualifier is needed here because the local var noticeType, which
                    // is set to 590 above, would otherwise shadow the bean's own noticeType field.
                    this.noticeType = 4
                    this.bigPrize = 3
                    this.liveRoomId = this@ScreenMessageDialog.roomId.toLong()
                    this.goddessId = 111L
                    this.bettingLength = 50000L
                    this.userId = UserSession.getUserId()
                    this.userIcon = UserSession.avatarUrl()
                    this.userName = "测试女神中奖用户昵称（测试发的，不用管）"
                    this.liveUserId = 111L
                    this.liveUserName = "测试女神开播主播昵称（测试发的，不用管）"
                    this.liveUserIcon = UserSession.avatarUrl()
                    this.firstTimeLength = 20000L
                    this.secondTimeLength = 30000L
                }
            }
            11 -> {
                noticeType = 511
                data = AudienceEnterNotice().apply {
                    userId = UserSession.getUserId()
                    headimgUrl = UserSession.avatarUrl()
                    nickname = "测试进入直播间用户昵称"
                    wealthLevel = UserSession.wealthLevel()
                    platformLevel = UserSession.platformLevel()
                }
            }
            15 -> {
                noticeType = 661
                data = StarRankMultipleNotice().apply {
                    doubly = "1.2"
                    // This multiplies out to 20 * 60 * 1000 = 1,200,000.
                    lastTime = 20 * 60 * 1000L
                    nickname = "测试限时加倍昵称"
                }
            }
            18 -> {
                noticeType = 607
                data = JokeRoomBean().apply {
                    // Only the first push goes out without the current user's info
                    if (pushCount == 0) {
                        userId = 0
                        // This is the only place pushCount is incremented, so the second and every
                        // later id-18 push take the else branch and carry the session's id, avatar
                        // and nickname.
                        pushCount++
                    } else {
                        userId = UserSession.getUserId()
                        headimgUrl = UserSession.avatarUrl()
                        nickname = UserSession.nickname()
                    }
                    val newPranks = mutableListOf<JokeItemBean>()
                    // Builds five identical prank entries, each with a gift quantity of 10 and the
                    // session avatar as its icon.
                    val wantGiftCount = 5
                    for (i in 0 until wantGiftCount) {
                        newPranks.add(JokeItemBean().apply {
                            giftQuantity = 10
                            giftName = "深蹲十次"
                            themeContent = "深蹲十次"
                            iconUrl = UserSession.avatarUrl()
                        })
                    }
                    prankList = newPranks
                }
            }

            else -> {
                // The early return skips the send entirely, so an unsupported id produces no IM
                // traffic.
                ToastUtil.showToast("暂不支持测试")
                return
            }
        }
        // Serializes the payload to a JSON string here. sendImMessage stores that string in
        // BaseChat.data and serializes again, so the payload travels as a string nested inside the
        // outer JSON.
        sendImMessage(noticeType, JSON.toJSONString(data))
    }

    private fun joinGroupChat() {
        // The join result comes back only through these callbacks; onConfirm does nothing here.
        GroupChatManager.joinGroup(roomId, object : GroupJoinCallback {
            override fun onConfirm(isJoin: Boolean) {

            }

            override fun onError(errCode: Int, errMsg: String?) {
                ToastUtil.showToast("加入群聊失败")
                // On a join error the dialog shows a toast and then closes itself.
                dismiss()
            }

            override fun onSuccess(data: Any?) {
                ToastUtil.showToast("加入群聊成功")
            }

        })
    }

    private fun sendImMessage(type: Int, data: String) {
        // Builds the envelope that carries the notice. Its userId field is filled with the room
        // id, and type holds the notice code that sendTestNotice chose.
        val chat = BaseChat().apply {
            userType = 2
            userId = this@ScreenMessageDialog.roomId
            this.type = type
            notifyTitle = "公屏测试IM"
            this.data = data
        }
        // Each send gets a new SendResultCallback, which shows a toast on success and logs the
        // error code and message on failure.
        ImMessageSender.sendGroupTextMessage(JSON.toJSONString(chat), roomId, SendResultCallback())
    }

}
