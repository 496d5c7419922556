/*
 * Loads and shows the top three of a tab's rank. getRank asks MainApi, and success, null data and
 * failure all end in showRank, which rebuilds the rows and toggles the empty label.
 */
package com.live.voice_room.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.live.voice_room.main.data.api.MainApi
import com.live.voice_room.main.data.bean.MainRankBean
import com.privador.library.util.http.HttpErrorException
import com.tvoaudio.ndq.R
import http.HttpCallback

/** The home header's rank: the first places of the day's rank of a tab (0 = voice, 1 = video). */
class MainRankNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.main_view_rank_new, this)
    }

    fun getRank(type: Int) {
        MainApi.getInstance().getRank(type).subscribe(object : HttpCallback<List<MainRankBean>>() {
            override fun onSuccess(t: List<MainRankBean>?) = showRank(t ?: emptyList())

            // A failure also shows the empty state and clears any rows from an earlier load.
            override fun onError(e: HttpErrorException) = showRank(emptyList())
        })
    }

    private fun showRank(list: List<MainRankBean>) {
        val listView = findViewById<LinearLayout>(R.id.rankListLl)
        listView.removeAllViews()
        // Only the first three entries get rows, numbered from 1: A 500, B 300, C 200, D 100 give
        // 1 A 500, 2 B 300, 3 C 200, and D is dropped.
        list.take(3).forEachIndexed { index, item ->
            listView.addView(TextView(context).apply {
                text = context.getString(R.string.main_rank_item, index + 1, item.nickname, item.value)
                // The hex literal is out of Int range, so Kotlin types it as Long; toInt turns it
                // into the ARGB colour int.
                setTextColor(0xFF212122.toInt())
                textSize = 13f
            })
        }
        findViewById<TextView>(R.id.rankEmptyTv).visibility = if (list.isEmpty()) VISIBLE else GONE
    }
}
