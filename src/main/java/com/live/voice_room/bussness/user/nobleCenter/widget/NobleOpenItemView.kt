/*
 * Shows one noble tier as a selectable card. The constructor inflates the layout, and initData
 * fills it from a NobleConfig. It shows the renewal price and tab when the tier equals the user's
 * current noble type and nobleStatus is not 3. Tiers below the user's type are greyed out.
 * setSelectView only restyles the card and hands the stored config to its callback, so initData
 * must run first or the callback receives null.
 */
package com.live.voice_room.bussness.user.nobleCenter.widget

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.live.voice_room.bussness.user.nobleCenter.data.bean.NobleConfig
import com.tvoaudio.ndq.R

import common.MoneyUtils
import user.UserSession

class NobleOpenItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by initData and read by dataInfo and setSelectView; it stays null until initData
     * runs.
     */
    private var nobleConfig: NobleConfig? = null

    init {
        inflate(context, R.layout.user_widget_noble_open, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    fun initData(item: NobleConfig) {
        nobleConfig = item
        findViewById<AppCompatTextView>(R.id.tvName).text = item.name
        val myNobleType = UserSession.currentNobleType()
        // Example: a user of type 2 with status 1 viewing a type 2 card gets renewPrice and the
        // renew tab. The same user with status 3, or viewing type 3, gets moneyPrice and the open
        // tab.
        val isRenewal = item.type == myNobleType && UserSession.nobleStatus() != 3
        findViewById<AppCompatTextView>(R.id.tvPrice).text = "￥${
            MoneyUtils.format(
                if (isRenewal) {
                    item.renewPrice
                } else {
                    item.moneyPrice
                }
            )
        }"
        val tabDesc: AppCompatTextView = findViewById(R.id.tvTab)
        tabDesc.text = context.getString(if (isRenewal) R.string.noble_tab_renew else R.string.noble_tab_open)
        val appCompatImageView: AppCompatImageView = findViewById(R.id.ivNoble)
        // Types 1 to 5 each get their own icon, and any other value falls back to the tier 1 icon.
        when (item.type) {
            1 -> appCompatImageView.setImageResource(R.mipmap.noble_1)
            2 -> appCompatImageView.setImageResource(R.mipmap.noble_2)
            3 -> appCompatImageView.setImageResource(R.mipmap.noble_3)
            4 -> appCompatImageView.setImageResource(R.mipmap.noble_4)
            5 -> appCompatImageView.setImageResource(R.mipmap.noble_5)
            else -> appCompatImageView.setImageResource(R.mipmap.noble_1)
        }
        // Only lower tiers are greyed, and initData never undoes it, so a card previously greyed
        // for a lower tier keeps the grey filter and disabled state if it is refilled with another
        // item.
        if (item.type<myNobleType){
            setViewGray()
        }
    }

    val dataInfo:NobleConfig?
        get()=nobleConfig

    fun setSelectView(isSelect:Boolean,onCall :(NobleConfig?)->Unit={}){
        setBackgroundResource(if (isSelect) R.drawable.noble_pay_selected else R.drawable.noble_pay_unselected)
        findViewById<AppCompatTextView>(R.id.tvName).setTextColor(Color.parseColor(if (isSelect) "#493A29" else "#E8B880"))
        findViewById<AppCompatTextView>(R.id.tvPrice).setTextColor(Color.parseColor(if (isSelect) "#493A29" else "#66FFFFFF"))
        findViewById<AppCompatTextView>(R.id.tvTab).visibility=if (isSelect)View.VISIBLE else View.GONE
        // The callback runs for both selected and unselected states and passes null if initData
        // was never called.
        onCall(nobleConfig)

    }
    /**
     * 设置View置灰度
     */
    fun setViewGray() {
        isEnabled = false
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        // Zero saturation drops all colour. Because the filter is set on the view's layer paint,
        // it greys every child as well as the background.
        colorMatrix.setSaturation(0f) // 0表示完全变为灰色
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        setLayerType(View.LAYER_TYPE_HARDWARE, paint) // 使用硬件加速层
    }
}
