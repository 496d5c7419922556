/*
 * Binds a welcome message row. It sets a bubble background and the sender's avatar with an
 * optional frame. The text is one char per medal, the sender's nickname and a colon, an @mention
 * of the current user, then the welcome text. Long presses on the row, avatar and text all use the
 * sender's id and nickname. Tapping the avatar or the nickname span opens the user card with the
 * room manager value.
 */
package live.screen

import adapter.BaseScreenAdapter
import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.chat.data.bean.WelcomeMsgVo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.tvoaudio.ndq.R
import image.ImageLoader
import medal.MedalSpanBuilder
import ui.TextMovement
import ui.ViewClicks
import user.UserSession

class WelcomeMsgAdapter : BaseScreenAdapter<WelcomeMsgVo>() {
    override fun getLayoutId(): Int =R.layout.widget_live_public_screen_item_message
    override fun convert(
        helper: BaseViewHolder,
        bean: WelcomeMsgVo
    ) {

        val rootView = helper.getView<View>(R.id.rootView)
        val bubbleImgUrl = bean.liveUserInfo.bubbleInfo?.bubbleImg
        // Without a bubble image the row falls back to the gray shape; otherwise the image is
        // loaded onto rootView itself.
        if (bubbleImgUrl.isNullOrEmpty()){
            rootView.setBackgroundResource(R.drawable.live_shape_comment_item_gray)
        }else{
            ImageLoader.loadBubble(context(), rootView, bubbleImgUrl,0)
        }
        rootView.setOnLongClickListener(UserLongClickListener(bean.liveUserInfo.userId,bean.liveUserInfo.nickname))

        val userImg = helper.getView<ImageView>(R.id.userImg)
        userImg.visibility = View.VISIBLE
        userImg.setOnLongClickListener(UserLongClickListener(bean.liveUserInfo.userId,bean.liveUserInfo.nickname))
        ImageLoader.loadImage(context(),userImg,bean.liveUserInfo.headimgUrl,R.drawable.img_header_default_373443)
        // Without room info this is "0". It is computed once per bind and shared by the avatar
        // click and UserSpan.
        val roomManager = (LiveRoomManager.getInstance().roomInfo?.roomManager?:0).toString()
        ViewClicks.onClick(userImg){
            onUserClick(bean,roomManager,it)
        }
        // Padding is reset before the frame check because the row is recycled; only the framed
        // case adds the 1.5dp inset.
        userImg.setPaddingRelative(0,0,0,0)
        val userBgImg = helper.getView<ImageView>(R.id.userBgImg)
        val headimgInfo = bean.liveUserInfo.headimgInfo
        // expiredTime is compared with System.currentTimeMillis(), so a frame shows only while it
        // has not expired and has a non-empty URL.
        if (headimgInfo!=null&&headimgInfo.expiredTime>=System.currentTimeMillis()){
            if (headimgInfo.imgUrl.isNotEmpty()){
                val padding = app.common.DensityUtils.dp(1.5f)
                userImg.setPaddingRelative(padding,padding,padding,padding)
                userBgImg.visibility = View.VISIBLE
                ImageLoader.loadImage(context(),userBgImg,headimgInfo.imgUrl,0)
            }else{
                userBgImg.visibility = View.GONE
                userImg.setPaddingRelative(0,0,0,0)
            }
        }else{
            userBgImg.visibility = View.GONE
            userImg.setPaddingRelative(0,0,0,0)
        }
        val commentTv = helper.getView<TextView>(R.id.commentTv)
        commentTv.setOnLongClickListener(UserLongClickListener(bean.liveUserInfo.userId,bean.liveUserInfo.nickname))
        commentTv.setTextColor(Color.parseColor("#ffffff"))
        //处理勋章
        val medalBuffer = StringBuffer()
        val medalList = MedalSpanBuilder.build(context(),bean.liveUserInfo.userMedal,bean.liveUserInfo.wealthLevel,bean.liveUserInfo.charmLevel,true,true,false,bean.liveUserInfo.platformLevel)
        // Each medal takes one "*" placeholder. All of them are identical, so inserting at 0 only
        // sets the count, and the loop below replaces char i with medal i.
        medalList.forEach{ _ ->
            medalBuffer.insert(0,"*")
        }
        // Example with 2 medals, nickname "Bo" and current user "Al": "**Bo：@Al " gives
        // userNameStart 2, msgStart 5 and msgEnd 8, so the mention span covers "@Al" but not the
        // space.
        val userNameStart = medalBuffer.length
        medalBuffer.append("${bean.liveUserInfo.nickname}：")
        val msgStart = medalBuffer.length
        // The +1 counts the "@", so msgEnd must stay in step with the text appended on the next
        // line.
        val msgEnd = msgStart + UserSession.nickname().length + 1
        medalBuffer.append("@${UserSession.nickname()} ")
        medalBuffer.append(bean.welcomeMsg)
        val spannable = SpannableString(medalBuffer)
        medalList.forEachIndexed { index, medalSpan ->
            setSpan(spannable, medalSpan, index, index + 1)
        }


        //设置昵称颜色
        setColor(
            spannable, if(bean.liveUserInfo.liangTypeIcon.isNotEmpty()) ContextCompat.getColor(
                context(),
                R.color.color_feature_3
            ) else ContextCompat.getColor(context(),R.color.common_screen_main_color),
            userNameStart, userNameStart + bean.liveUserInfo.nickname.length +1
        )
        if (msgStart > 0) {
            // The mention always gets the feature color, whatever color the nickname gets.
            setColor(
                spannable,
                ContextCompat.getColor(context(), R.color.color_feature_3),
                msgStart,
                msgEnd
            )
        }
        // The click span stops before the colon, while the color span above includes it.
        setSpan(
            spannable,
            UserSpan(bean.liveUserInfo.userId,roomManager),
            userNameStart,
            userNameStart + bean.liveUserInfo.nickname.length
        )
        commentTv.text = spannable
        // TextMovement is needed here, unlike the color-only adapters, for UserSpan to receive
        // taps.
        commentTv.movementMethod = TextMovement.create()
    }

    /**
     * view is not used; the sender's id and the shared room manager string go to showUserCard.
     */
    fun onUserClick(item:WelcomeMsgVo,roomManager:String,view:View) {
        showUserCard(item.liveUserInfo.userId,roomManager)
    }
}
