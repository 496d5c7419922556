/*
 * initData asks for the owned decorations of the tab's type and marks them owned; only after that
 * does it ask for the first page of the ones not owned. The second answer replaces items, with
 * owned items first and not-owned ones after, so if the owned request fails nothing is shown.
 * choose() sends a wear or take-off request and, on success, rewrites wearStatus locally for every
 * item and redraws, so the grid stays in step without a reload. The four subclasses only fix type.
 */
package com.live.voice_room.bussness.user.personalized.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ToastUtil
import com.live.voice_room.bussness.user.personalized.data.PersonalizedApi
import com.live.voice_room.bussness.user.personalized.data.bean.PersonalizedBean
import com.live.voice_room.bussness.user.personalized.data.bean.PersonalizedPage
import com.privador.library.ui.base.HFragment
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.tvoaudio.ndq.R
import http.HttpCallback
import image.ImageLoader

/**
 * One tab of the dress-up centre: the decorations of [type] the user owns, then those not owned.
 * Tapping an owned one wears it (the others of the type come off); tapping the worn one takes it off.
 */
abstract class PersonalizedListFragment(val type: Int) : HFragment<HMvpPresenter<*>>() {
    /**
     * Shared by the adapter and choose(), and rebuilt whole by loadNotOwned.
     */
    val items: MutableList<PersonalizedBean> = ArrayList()
    private val adapter = ItemAdapter()

    override fun getLayoutId(): Int = R.layout.user_fragment_personalized

    override fun initView(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerView).let {
            // Three columns: for example, 4 owned plus 30 not-owned items fill 12 rows.
            it.layoutManager = GridLayoutManager(view.context, 3)
            it.adapter = adapter
        }
    }

    override fun initData() {
        PersonalizedApi.instance.getHaveList(type).compose(RxUtils.transformer())
            .subscribe(object : HttpCallback<MutableList<PersonalizedBean>>() {
                override fun onSuccess(owned: MutableList<PersonalizedBean>?) {
                    // The mark comes from which request returned the item, not from any owned
                    // value in the answer.
                    owned?.forEach { it.isOwned = true }
                    // A null owned list counts as empty, so the not-owned page still loads.
                    loadNotOwned(owned.orEmpty())
                }

                override fun onError(e: HttpErrorException?) {
                    ToastUtil.showToast(e?.message)
                }
            })
    }

    private fun loadNotOwned(owned: List<PersonalizedBean>) {
        // Only page 1 with PAGE_SIZE items is requested; not-owned items beyond the first 30 are
        // not loaded.
        PersonalizedApi.instance.getNotHaveList(type, 1, PAGE_SIZE).compose(RxUtils.transformer())
            .subscribe(object : HttpCallback<PersonalizedPage>() {
                override fun onSuccess(page: PersonalizedPage?) {
                    // Clearing here, not earlier, keeps the old grid on screen until both answers
                    // are in.
                    items.clear()
                    items.addAll(owned)
                    // A null page or null result adds nothing, leaving only the owned items.
                    page?.result?.forEach { it.isOwned = false; items.add(it) }
                    adapter.notifyDataSetChanged()
                }

                override fun onError(e: HttpErrorException?) {
                    ToastUtil.showToast(e?.message)
                }
            })
    }

    fun choose(item: PersonalizedBean) {
        if (!item.isOwned) {
            ToastUtil.showToast(getString(R.string.personalized_not_owned))
            return
        }
        // Toggle: tapping the worn item sends 0 to take it off, and tapping any other owned item
        // sends 1 to wear it; the id is sent as text.
        val wear = item.wearStatus != 1
        PersonalizedApi.instance.save(type, item.id.toString(), if (wear) 1 else 0).compose(RxUtils.transformer())
            .subscribe(object : HttpCallback<Any>() {
                override fun onSuccess(t: Any?) {
                    // Matches by identity: after wearing, only this object gets 1, and after
                    // taking off, all items get 0; for example, wearing B while A is worn leaves A
                    // at 0 and B at 1.
                    items.forEach { it.wearStatus = if (it === item && wear) 1 else 0 }
                    adapter.notifyDataSetChanged()
                }

                override fun onError(e: HttpErrorException?) {
                    ToastUtil.showToast(e?.message)
                }
            })
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.user_item_personalized, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            // R.mipmap.ic_personalized_item is passed to the loader as the default picture.
            ImageLoader.loadImage(view.context, view.findViewById<ImageView>(R.id.ivIcon), item.imgUrl, R.mipmap.ic_personalized_item)
            view.findViewById<TextView>(R.id.tvName).text = item.name
            view.findViewById<TextView>(R.id.tvState).setText(
                when {
                    !item.isOwned -> R.string.personalized_not_owned
                    item.wearStatus == 1 -> R.string.personalized_wearing
                    else -> R.string.personalized_owned
                }
            )
            // The worn item gets the selected background and its own text colours; every other
            // item gets the unselected background.
            val worn = item.wearStatus == 1
            view.setBackgroundResource(if (worn) R.drawable.noble_pay_selected else R.drawable.noble_pay_unselected)
            view.findViewById<TextView>(R.id.tvName).setTextColor(if (worn) Color.parseColor("#493A29") else Color.WHITE)
            view.findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor(if (worn) "#493A29" else "#E8B880"))
            // The listener is set on every bind, so a recycled view always acts on the item it
            // shows now.
            view.setOnClickListener { choose(item) }
        }
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}

/**
 * Each tab only fixes type, using the values 1 to 4 listed on PersonalizedBean.
 */
class PersonalizedAvatarFragment : PersonalizedListFragment(1)

class PersonalizedCarFragment : PersonalizedListFragment(2)

class PersonalizedMedalFragment : PersonalizedListFragment(3)

class PersonalizedBubbleFragment : PersonalizedListFragment(4)
