/*
 * Base for the kinds of public-screen row. A subclass supplies a layout id and fills a view holder
 * from one item, and this class keeps the context it is handed and offers span helpers. Colour and
 * click spans all go through setSpan, which drops ranges that are out of bounds. A nickname click
 * opens the user card through the companion's showUserCard, which fetches the user and builds a
 * dialog; a long press posts an AtUserEvent on EventBus for whatever listens.
 */
package adapter

import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.chat.view.activity.ChatFriendActivity
import com.live.voice_room.bussness.user.userInfo.data.UserApi
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import com.privador.library.util.rx.RxUtils
import com.tvoaudio.ndq.R
import http.HttpCallback
import org.greenrobot.eventbus.EventBus
import user.UserSession

/**
 * One kind of public-screen row: its layout and how an item of type T fills it. The public screen
 * hands in the context before binding. Helpers colour parts of the text, make a nickname
 * clickable (the user card) and long-pressable (an @ of that user).
 */
abstract class BaseScreenAdapter<T> {
    /**
     * Null until setContext is called; context() throws before then, so setContext must come
     * before convert uses it.
     */
    private var context: Context? = null

    abstract fun getLayoutId(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    fun context(): Context = context!!

    fun setContext(context: Context) {
        this.context = context
    }

    fun setColor(sp: Spannable, color: Int, start: Int, end: Int) {
        setSpan(sp, ForegroundColorSpan(color), start, end)
    }

    fun setSpan(sp: Spannable, span: Any, start: Int, end: Int) {
        // Invalid ranges never reach setSpan, which throws on out-of-bounds indices. For text of
        // length 5, start 3 with end 8 does nothing, and so does start 2 with end 2.
        if (start < 0 || end > sp.length || start >= end) return
        sp.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun showUserCard(userId: Long, roomManager: String) {
        // Without a context, no card is shown.
        showUserCard(context ?: return, userId)
    }

    /** Posted when a row's user is long-pressed: the room's input @-mentions that user. */
    data class AtUserEvent(val userId: Long, val nickname: String)

    inner class UserLongClickListener(private val userId: Long, private val nickname: String) : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            EventBus.getDefault().post(AtUserEvent(userId, nickname))
            // Returning true consumes the long press, so a click does not also fire on release.
            return true
        }
    }

    /** A nickname that opens the user card; it keeps the colour set on it and has no underline. */
    inner class UserSpan(private val userId: Long, private val roomManager: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            showUserCard(userId, roomManager)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    companion object {
        /**
         * Loads the user from the server and shows the card: nickname, id number and levels, and for
         * another user a chat action that opens the private chat with them.
         */
        @JvmStatic
        fun showUserCard(ctx: Context, userId: Long) {
            UserApi.getInstance().getUserInfo(userId, false, 0)
                .`as`(RxUtils.autoDisposeConverter())
                .subscribe(object : HttpCallback<UserInfo>() {
                    override fun onSuccess(t: UserInfo?) {
                        // A null user shows no card.
                        val user = t ?: return
                        // The positive button has no listener, so it only dismisses the dialog.
                        val card = AlertDialog.Builder(ctx)
                            .setTitle(user.nickname)
                            .setMessage(ctx.getString(R.string.user_card_info, user.numId.toString(), user.wealthLevel, user.charmLevel))
                            .setPositiveButton(R.string.gift_ok, null)
                        // Only another user's card gets the chat button.
                        if (userId != UserSession.getUserId()) {
                            // ctx may be a non-Activity context; in that case
                            // ChatFriendActivity.start adds the new-task flag itself.
                            card.setNeutralButton(R.string.user_card_chat) { _, _ -> ChatFriendActivity.start(ctx, userId) }
                        }
                        card.show()
                    }
                })
        }
    }
}
