/*
 * Completes the sending of a package gift. On success it may show a noble-card dialog and drops
 * the item once its quantity is zero. On failure it adds one unit back and shows the error.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privador.library.util.http.HttpErrorException
import com.live.voice_room.bussness.live.data.bean.PackageInfo
import app.common.ToastUtil
import com.alibaba.fastjson.JSON
import http.HttpCallback
import user.UserSession

class GiftSendObserver(
    val packageInfo: PackageInfo,
    val adapter: BaseQuickAdapter<PackageInfo, BaseViewHolder>?,
    val dialog: GiftNewDialog
) : HttpCallback<String>() {

    override fun onSuccess(result: String?) {
        // Any failure while parsing or handling the result is swallowed by runCatching, so the
        // removal below still runs.
        runCatching {
            val nobleType = JSON.parseObject(result).getInteger("nobleType")
            UserSession.saveNobleType(nobleType)
            UseNobleCardDialog.show(dialog.context, nobleType, packageInfo.giftName)
        }

        // The selection returns to slot 0 in the dialog and the packet view before the item is
        // removed, so the next bind highlights the first cell.
        if (packageInfo.giftQuantity==0){
            dialog.selPacketPos=0
            dialog.currCheckPackageGiftImageView=null
            dialog.mPacketItemView?.setSelectPos(dialog.selPacketPos)
            adapter?.remove(packageInfo)
            dialog.packageInfoList.remove(packageInfo)
            adapter?.notifyDataSetChanged()
        }

    }

    override fun onError(e: HttpErrorException?) {
        packageInfo.giftQuantity += 1
        adapter?.notifyDataSetChanged()
        ToastUtil.showToast(e?.message)
    }

}
