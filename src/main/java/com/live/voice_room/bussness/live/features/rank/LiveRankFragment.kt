/*
 * Reads its two rank arguments in initView and binds a RankAdapter to the list. initData then asks
 * LiveApi for the current room's rank list with those arguments, passing the request through
 * RxUtils.autoDisposeConverter before subscribing. On success the adapter takes the server list,
 * and the empty hint shows when that list is empty. On failure the rows already shown stay, and
 * the hint follows them.
 */
package com.live.voice_room.bussness.live.features.rank

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.LiveRankList
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.privador.library.ui.base.HFragment
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.tvoaudio.ndq.R
import http.HttpCallback
import image.ImageLoader

/**
 * One rank page of the room: the list for the "rankType" argument (1 day, 2 week, 3 month, 4 this
 * live scene) of the kind named by "rankTypeVp" (1 popularity, else contribution), from the server.
 */
class LiveRankFragment : HFragment<HMvpPresenter<*>>() {
    /**
     * Holds 1 (day) until initView reads the argument.
     */
    var rankType = 1
    var rankTypeVp = 0
    val rankAdapter = RankAdapter()

    override fun getLayoutId() = R.layout.fragment_live_rank

    override fun initView(view: View) {
        // A missing bundle and a missing key both give 1, so a fragment made without arguments
        // shows the day list.
        rankType = arguments?.getInt("rankType", 1) ?: 1
        // A missing value gives 0, which is not 1 and so selects the contribution list.
        rankTypeVp = arguments?.getInt("rankTypeVp", 0) ?: 0
        view.findViewById<RecyclerView>(R.id.rv_rank).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rankAdapter
        }
    }

    override fun initData() {
        // Asks for the room LiveRoomManager currently holds, so the page follows whichever room is
        // entered when initData runs.
        LiveApi.getInstance().roomRankList(LiveRoomManager.getInstance().getCurrRoomId(), rankType, rankTypeVp)
            .`as`(RxUtils.autoDisposeConverter())
            .subscribe(object : HttpCallback<LiveRankList>() {
                override fun onSuccess(data: LiveRankList?) {
                    // A null response and a null result both fall back to an empty list. The
                    // adapter is then cleared rather than left with old rows.
                    val list = data?.result ?: emptyList()
                    rankAdapter.setList(list)
                    showEmpty(list.isEmpty())
                }

                override fun onError(e: HttpErrorException) {
                    // Keeps whatever rows an earlier success left; the hint shows only if there
                    // were none.
                    showEmpty(rankAdapter.data.isEmpty())
                }
            })
    }

    private fun showEmpty(empty: Boolean) {
        // Returns without work when the fragment's view is gone, for example when a reply arrives
        // after the view was destroyed.
        val root = view ?: return
        root.findViewById<View>(R.id.tv_rank_empty).visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * Binds each row's position, name, diamond count and head image. When mysteryFlag is 1, the
     * name becomes the hidden-person string and the loader gets an empty URL instead of
     * headimgUrl.
     */
    class RankAdapter : BaseQuickAdapter<LiveRankList.Rank, BaseViewHolder>(R.layout.item_live_rank) {
        override fun convert(holder: BaseViewHolder, item: LiveRankList.Rank) {
            holder.setText(R.id.tv_rank_num, item.rankNum.toString())
            // a mystery man shows neither name nor face
            val hidden = item.mysteryFlag == 1
            holder.setText(R.id.tv_rank_name, if (hidden) context.getString(R.string.str_hide_person) else item.nickname)
            holder.setText(R.id.tv_rank_diamond, item.diamondNum.toString())
            ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.iv_rank_head), if (hidden) "" else item.headimgUrl, R.drawable.img_header_default_373443)
        }
    }
}
