/*
 * Shows the room's background image behind a back button that leaves the live room for the main
 * screen. newInstance stores the image address in the arguments under "roomBgImg", and initView
 * reads it back and loads it. The back handler shuts down the live state before switching screens.
 */
package com.live.voice_room.bussness.live.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import com.facebook.drawee.view.SimpleDraweeView
import com.privador.library.ui.base.HFragment
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.widget.shape.widget.HTextView
import com.live.voice_room.bussness.live.LiveEngine
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.main.view.activity.MainActivity
import com.tvoaudio.ndq.R
import ui.ViewClicks
import activity.ActivityStack
import image.ImageLoader

class LiveBlackEmptyFragment : HFragment<HMvpPresenter<*>>() {

    // 缓存每个view
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_black_list
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun initListener() {
    }

    override fun initView(view: View) {
        // Null when there are no arguments or the key is missing; the value is passed on unchanged
        // to ImageLoader.
        val roomBgImg = arguments?.getString("roomBgImg")
        ImageLoader.load(findCachedView<SimpleDraweeView>(R.id.sdvBgDark), roomBgImg, 4, 10)
        // The `!!` throws if the layout lacks backIndexTv.
        findCachedView<HTextView>(R.id.backIndexTv)!!.let {
            ViewClicks.onClick(it) { view ->
                onBackClick(view)
            }
        }
    }

    /**
     * Destroys the engine and resets the room manager, then finishes LiveNewActivity through
     * ActivityStack, and finally opens MainActivity with 0.
     */
    private fun onBackClick(view: View) {
        LiveEngine.getInstance().destroy()
        LiveRoomManager.getInstance().onDestroy()
        ActivityStack.getInstance().finishActivity(LiveNewActivity::class.java)
        MainActivity.start(getHostContext(), 0)
    }

    /**
     * Returns the cached view for the id, or searches the root view and caches a non-null result.
     * It returns null before the view exists or for an absent id, and the unchecked cast fails at
     * the caller if T is wrong.
     */
    fun <T : View?> findCachedView(@IdRes id: Int): T? {
        val cachedView = viewCache[id]
        return if (cachedView != null)
            cachedView as T
        else {
            // 以id为key，找到的view存入缓存
            val view = this.view?.findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    companion object {
        /**
         * Keeps the image address in the arguments bundle, which initView reads under the same
         * "roomBgImg" key; a null address is stored as is.
         */
        fun newInstance(roomBgImg: String?): LiveBlackEmptyFragment {
            val fragment = LiveBlackEmptyFragment()
            val args = Bundle()
            args.putString("roomBgImg", roomBgImg)
            fragment.arguments = args
            return fragment
        }
    }

}
