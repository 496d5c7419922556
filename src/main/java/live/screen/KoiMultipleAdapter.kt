/*
 * Binds a multiplier notice into a public-screen row. The text names the pond picked by scene
 * together with the multiplier. A join button opens BoxMainDialog for that same scene.
 */
package live.screen

import adapter.BaseScreenAdapter
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.live.features.box.BoxMainDialog
import com.live.voice_room.bussness.live.features.box.data.im.KoiMultipleNotice
import com.tvoaudio.ndq.R
import ui.ViewClicks
import user.UserSession

class KoiMultipleAdapter :  BaseScreenAdapter<KoiMultipleNotice>(){
    override fun getLayoutId(): Int = R.layout.widget_live_public_screen_item_koi_mutiple

    override fun convert(
        helper: BaseViewHolder,
        item: KoiMultipleNotice
    ) {
        val commentTv = helper.getView<TextView>(R.id.commentTv)

        //倍数，场景(1:鲤鱼池，其他:海洋池)
        commentTv.setText(context().getString(R.string.koi_common_multiple,if (item.scene==1) context().getString(R.string.fish_pond) else context().getString(
            R.string.sea_pond),item.multiplier))

        val clickJoinTv = helper.getView<TextView>(R.id.clickJoinTv)
        // The listener is attached again on every bind, so a recycled row always acts on its
        // current item.
        ViewClicks.onClick(clickJoinTv){
            onJoinClick(item,it)
        }
    }

    fun onJoinClick(item: KoiMultipleNotice,view:View) {
        // The click does nothing when UserSession.canTriggerAction() is false.
        if (UserSession.canTriggerAction()){
            // Passing item.scene opens the same pond that the row's text named.
            BoxMainDialog.show(context(),item.scene)
        }
    }
}
