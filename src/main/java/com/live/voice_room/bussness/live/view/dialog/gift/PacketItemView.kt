/*
 * Shows the user's package gifts in a four-column grid and reports loading and selection to
 * mPacketFuncListener. refreshPackage fetches the list, keeps only action type 0 outside
 * LiveNewActivity, and fills packageInfoList. It then swaps between the grid and a tappable empty
 * view that retries. selPacketPos is shared by the click handler, item binding and refreshPackage,
 * and it decides which cell is highlighted. The listener must be set before refreshPackage, or no
 * results are reported.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import activity.ActivityStack
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ViewScaleAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.PackageInfo
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.tvoaudio.ndq.R
import app.common.LocaleHelper
import image.ImageLoader
import http.HttpCallback
import ui.ViewClicks

class PacketItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private var packageAdapter: BaseQuickAdapter<PackageInfo, BaseViewHolder>? = null
    /**
     * This is the adapter position of the highlighted cell. It becomes 0 on each refresh, changes
     * on clicks and setSelectPos, and is read on every bind.
     */
    private var selPacketPos = 0
    /**
     * Holds the list from the last successful load; getPacketInfoList returns this same instance.
     */
    private val packageInfoList = ArrayList<PackageInfo>()
    var mPacketFuncListener: PacketFuncListener? = null

    init {
        View.inflate(context, R.layout.widget_gift_item_view, this)
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_package).layoutManager = GridLayoutManager(context, 4)
        val packageAdapter = object : BaseQuickAdapter<PackageInfo, BaseViewHolder>(R.layout.item_live_gift) {
            override fun convert(holder: BaseViewHolder, bean: PackageInfo) {
                holder.setText(R.id.tv_name, bean.giftName)
                val tv_name = holder.getView<TextView>(R.id.tv_name)

                val tv_cost = holder.getView<TextView>(R.id.tv_cost)
                // Action type 3 shows the validity days instead of a price and has no drawable
                // beside it; validDay 7 gives 7 followed by the day string, or the Arabic form in
                // right-to-left locales.
                if (bean.actionType==3){
                    val dayStr = if (LocaleHelper.isRtlLanguage()) {
                        LocaleHelper.formatArabicDays(bean.validDay)
                    } else {
                        bean.validDay.toString() + context.getString(R.string.str_day)
                    }
                    tv_cost.text = dayStr
                    tv_cost.setCompoundDrawablesRelative(null, null, null, null)
                }else{
                    val format = context.getString(R.string.str_num_diamond)
                    val diamondText = String.format(format, bean.diamondNum.toString())
                    tv_cost.text = diamondText


                }
                holder.setVisible(R.id.tv_vip, bean.isvip != 0)

                val iv_img = holder.getView<ImageView>(R.id.iv_img)
                ImageLoader.loadImage(context, iv_img, bean.iconUrl, R.color.color_373443)

                // The highlight goes by position: the cell whose adapter position equals
                // selPacketPos is selected, whatever package it holds.
                val selected = selPacketPos == holder.adapterPosition

                tv_cost.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (selected) R.color.color_text_white else R.color.color_text_white_trans_60
                    )
                )
                tv_name.isSelected = selected
                val itemView = holder.itemView
                if (selected) {
                    itemView.setBackgroundResource(R.drawable.gift_selected_bg)
                    ViewScaleAnimator.start(iv_img)
                    // This runs on every bind of the selected cell, including rebinds, so the
                    // listener can receive the same item more than once.
                    if (mPacketFuncListener != null) {
                        mPacketFuncListener?.onPackageItemSelected(holder,bean)
                    }
                } else {
                    // Recycled holders may have been the selected cell, so unselected ones clear
                    // the background and stop the icon animation.
                    itemView.background = null
                    ViewScaleAnimator.stop(iv_img)

                }

                // tv_combo shows for any non-zero batterEffect and tv_combo2 for a non-empty
                // giftLable, while the quantity label is always visible.
                holder.setVisible(R.id.tv_combo, bean.batterEffect != 0)


                holder.setVisible(R.id.tv_combo2, !TextUtils.isEmpty(bean.giftLable))
                holder.setText(R.id.tv_combo2, bean.giftLable)
                holder.setText(R.id.tv_number_item, bean.giftQuantity.toString())
                holder.setVisible(R.id.tv_number_item, true)

            }
        }

        // A click only records the position and informs the listener; it does not redraw the grid,
        // so the highlight moves on the next bind.
        packageAdapter.setOnItemClickListener { adapter, _, position ->
            selPacketPos = position
            val packageInfo = adapter.data[position] as PackageInfo
            if (mPacketFuncListener != null) {
                mPacketFuncListener?.onPackageSelected(position, packageInfo)
            }
        }

        this.packageAdapter = packageAdapter
        findViewById<RecyclerView>(R.id.rv_package).adapter = packageAdapter

        ViewClicks.onClick(findViewById<AppCompatTextView>(R.id.tv_empty_view)) { refreshPackage() }
    }

    private fun showEmptyView(isEmpty :Boolean){
        findViewById<RecyclerView>(R.id.rv_package).isVisible= !isEmpty
        findViewById<AppCompatTextView>(R.id.tv_empty_view).isVisible= isEmpty
    }

    fun getPacketAdapter(): BaseQuickAdapter<PackageInfo, BaseViewHolder>? {
        return packageAdapter
    }

    fun getPacketInfoList(): List<PackageInfo> {
        return packageInfoList
    }

    fun getRecycleView(): RecyclerView {
        return findViewById(R.id.rv_package)
    }

    /**
     * Resets the selection to the first cell before the request, so every reload lands on position
     * 0; if package_list(0) returns null, no request is made.
     */
    fun refreshPackage(){
        selPacketPos=0
        LiveApi.instance.package_list(0)?.`as`(RxUtils.autoDisposeConverter())?.subscribe(object :
            HttpCallback<List<PackageInfo>>() {
            override fun onSuccess(data: List<PackageInfo>?) {
                // Clearing first means a null or empty response ends as an empty list and shows
                // the empty view.
                packageInfoList.clear()
                if (data != null && !data.isEmpty()) {
                    // The filter uses whichever activity is on top when the response arrives.
                    val activity = ActivityStack.getInstance().currentActivity
                    // outside the live room only packages with action type 0 are listed
                    if (activity !is LiveNewActivity) {
                        val filter = data.filter {
                            it.actionType == 0
                        }
                        packageInfoList.addAll(filter)
                    } else {
                        packageInfoList.addAll(data)
                    }
                }
                showEmptyView(packageInfoList.isEmpty())
                // onPackagesLoaded runs before the grid gets the new list and onPackageSelected
                // runs after it; three packages give onPackageSelected(0, first).
                if (mPacketFuncListener != null) {   //加载完成
                    mPacketFuncListener?.onPackagesLoaded(packageInfoList)
                }
                packageAdapter?.setList(packageInfoList)
                if (!packageInfoList.isEmpty() && packageInfoList.size > selPacketPos) {
                    mPacketFuncListener?.onPackageSelected(
                        selPacketPos,
                        packageInfoList[selPacketPos]
                    )
                }
            }

            // On failure the retry view replaces the grid and the listener gets an empty list,
            // while packageInfoList and the adapter keep their old data.
            override fun onError(e: HttpErrorException) {
                showEmptyView(true)
                if (mPacketFuncListener != null) {
                    mPacketFuncListener?.onPackagesLoaded(ArrayList())
                }
            }
        })
    }

    /**
     * Only stores the position, so the caller must rebind, e.g. with notifyDataSetChanged, for the
     * highlight to move.
     */
    fun setSelectPos(position: Int){
        selPacketPos = position
    }

    /**
     * onPackageSelected comes from clicks and successful loads, onPackageItemSelected from binding
     * the highlighted cell, and onPackagesLoaded from each load result.
     */
    interface PacketFuncListener {
        fun onPackageSelected(selectPos: Int, info: PackageInfo?)
        fun onPackageItemSelected(holder: BaseViewHolder, info: PackageInfo)
        fun onPackagesLoaded(packageInfoList: MutableList<PackageInfo>)
    }

}
