/*
 * Shows PAG animations in a FrameLayout that holds one full-size PAGView, playing either a remote
 * file or a file from the app's assets. play() calls downLoadPag, which reports success at once
 * when the file is already in the local pag folder; otherwise it files the listener under the url
 * and starts a download on the pool. play() posts each download result to the main thread, and
 * there startPlay loads the saved file by the name taken from its url. Two fields tie the calls
 * together: playRequest lets only the newest play() start playback, and isDownLoadSuc lets PAGView
 * status events through only once a composition has loaded.
 */
package com.live.voice_room.common.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.FileUtils
import app.common.Logger
import download.Downloader
import org.libpag.PAGFile
import org.libpag.PAGView
import image.ImageLoader
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PagPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {


    /**
     * The only child view; it is created in init and fills this layout.
     */
    private var pagView: PAGView?=null

    /**
     * Download results can come back on another thread, so play() posts them through this
     * main-looper handler before it touches the view.
     */
    private val uiHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Holds the callback of the latest play() or playAssets(); each call replaces it, so status
     * events go only to the newest caller.
     */
    private var playCallback: PlayCallback?=null

    // Three download threads, each ending after 30 s without work so a dropped view keeps none.
    private val mExecutorService = ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    // The listeners waiting on each url being downloaded; pool threads take them, so every access
    // holds the map's lock.
    private val pendingDownloads = HashMap<String, MutableList<DownloadListener?>>()
    // Counts play() and playAssets() calls, so a download result of an older play() is not played.
    private var playRequest = 0
    init {
        //初始化布局view
        pagView = PAGView(context)
        pagView?.layoutParams= LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        // Turns each PAGView event into a PAG_ANIM_* code. Because play() clears isDownLoadSuc,
        // events from a previous animation are dropped until the new download succeeds.
        pagView?.addListener(object :PAGView.PAGViewListener{
            override fun onAnimationCancel(view: PAGView?) {
                if (!isDownLoadSuc) return
                playCallback?.onPlayStatus(PAG_ANIM_Cancel)
            }

            override fun onAnimationEnd(view: PAGView?) {
                if (!isDownLoadSuc) return
                playCallback?.onPlayStatus(PAG_ANIM_End)
            }

            override fun onAnimationRepeat(view: PAGView?) {
                if (!isDownLoadSuc) return
                playCallback?.onPlayStatus(PAG_ANIM_Repeat)
            }

            override fun onAnimationStart(view: PAGView?) {
                if (!isDownLoadSuc) return
                playCallback?.onPlayStatus(PAG_ANIM_START)
            }

            override fun onAnimationUpdate(view: PAGView?) {
                if (!isDownLoadSuc) return
                playCallback?.onPlayStatus(PAG_ANIM_Update)
            }

        })

        addView(pagView)
    }

    /**
     * Declared after init, but the listener only reads it when an event fires, so it is already
     * set by then.
     */
    private var isDownLoadSuc = false

    //获得到本地下载地址名
    private fun getUrlFileName(url: String?): String {
        // An invalid url gives an empty name, and callers treat that as a failure.
        if (!ImageLoader.isValid(url)) {
            Logger.log(TAG, "PagPlayView load fail exception url:$url")
            return ""
        }
        return if (url!!.contains("/")) {
            url.substring(url.lastIndexOf("/") + 1)
        } else url
    }

    /**
     * Builds the path the same way downLoadPag saves the file, so it must only run after the
     * download has reported success.
     */
    private fun startPlay(url: String, repeatCount: Int = 1) {
        val name = getUrlFileName(url)

        if (!ImageLoader.isValid(name)) return

        val localPath = downLoadPagFileDir + File.separator + name
        pagView?.apply {
            composition = PAGFile.Load(localPath)
            setRepeatCount(repeatCount)
            play()
        }
    }


    private fun startPlayAsset(url: String?, repeatCount: Int = 1) {

        if (!ImageLoader.isValid(url)) return

        pagView?.apply {
            // Here the url is a path inside the app's assets folder, not a remote address.
            composition = PAGFile.Load(context.assets, url)
            setRepeatCount(repeatCount)
            play()
        }
    }


    /**
     * Every outcome reaches the listener through onResult. For an empty url or name, or a file
     * that is already cached, the call happens at once on the caller's thread; otherwise it comes
     * from the download callback.
     */
    fun downLoadPag(url: String?,  downLoadListener: DownloadListener?=null) {
        if (url.isNullOrEmpty()) {
            downLoadListener?.onResult(false)
            return
        }

        val name = getUrlFileName(url)

        if (name.isEmpty()) {
            downLoadListener?.onResult(false)
            return
        }

        //有直接执行回调成功，不执行下载流程
        if (FileUtils.exists("$downLoadPagFileDir/$name")) {
            downLoadListener?.onResult(true)
            return
        }

        //不重复下载: a listener for a url already downloading waits with the first one
        synchronized(pendingDownloads) {
            // The return inside let leaves downLoadPag, so no second download starts for the same
            // url.
            pendingDownloads[url]?.let { it.add(downLoadListener); return }
            pendingDownloads[url] = mutableListOf(downLoadListener)
        }

        mExecutorService.execute {
            //下载文件保存路径
            Downloader.getInstance().download(url, downLoadPagFileDir, name, object : Downloader.DownloadCallback {
                override fun onSuccess(file: File) {
                    Logger.log(TAG, "PagPlayView load suc url:$url，name=$name")

                    // The entry is removed under the lock and the listeners are called after it is
                    // released, so a later request for this url starts a new download.
                    synchronized(pendingDownloads) { pendingDownloads.remove(url) }?.forEach { it?.onResult(true) }

                }

                override fun onProgress(progress: Int) {
                    // Copies the list under the lock so listeners can still be added while this
                    // loop runs.
                    synchronized(pendingDownloads) { pendingDownloads[url]?.toList() }?.forEach { it?.onProgress(progress) }
                }

                override fun onFail(e: Exception?) {
                    Logger.log(TAG, "PagPlayView load  fail url:$url，" + "name=$name,exception=${e?.printStackTrace()}")

                    synchronized(pendingDownloads) { pendingDownloads.remove(url) }?.forEach { it?.onResult(false) }
                }
            })
        }
    }

    /**
     *  url:pag远程地址
     *  repeatCount:播放重复次数
     *  playCallback:PAG播放结果
     *
     */
    fun play(url: String?, repeatCount: Int = 1, playCallback: PlayCallback?=null) {
        this.playCallback = playCallback
        // The counter and the flag change before the early return, so a download started by an
        // older play() still cannot start playback.
        val request = ++playRequest
        isDownLoadSuc = false
        //url.valid needDown
        if (url.isNullOrEmpty()||context==null) {
            // Both branches of this return give Unit.
            return playCallback?.onPlayStatus(PAG_ANIM_UnPlay) ?: Unit
        }
        downLoadPag(url,object :DownloadListener{
            override fun onProgress(progress: Int) {

            }

            override fun onResult(isSuc: Boolean) {
                // The posted block captured request, and playRequest is compared inside it on the
                // main thread.
                uiHandler.post{
                    // A later play() has taken this view over: this result is only reported.
                    if (request != playRequest) {
                        playCallback?.onLoadResult(isSuc)
                        return@post
                    }
                    isDownLoadSuc = isSuc
                    playCallback?.onLoadResult(isSuc)
                    if (isSuc){
                        startPlay(url, repeatCount)
                    }else{
                        playCallback?.onPlayStatus(PAG_ANIM_UnPlay)
                    }
                }
            }

        })
    }

    /**
     * 播放assets文件
     *
     * */
    fun  playAssets(
        url: String?, repeatCount: Int = 1,playCallback: PlayCallback?=null
    ) {
        this.playCallback = playCallback
        // Bumping the counter means a download still pending from play() only reports its result
        // and does not replace the asset.
        playRequest++
        if (!ImageLoader.isValid(url)||context==null) {
            return playCallback?.onPlayStatus(PAG_ANIM_UnPlay) ?: Unit
        }
        // No download happens here, so the flag is set before playback to let status events
        // through.
        isDownLoadSuc = true
        startPlayAsset(url, repeatCount)
    }

    companion object {
        /**
         * Worked out once, when the class loads; play() saves files here and then reads them back
         * from here.
         */
        val downLoadPagFileDir = FileUtils.getBaseDir() + "/pag"
        const val TAG = "PagPlayView"
        const val PAG_ANIM_START = 1
        const val PAG_ANIM_End = 2
        const val PAG_ANIM_Cancel = 3
        const val PAG_ANIM_Repeat = 4
        const val PAG_ANIM_Update = 5
        /**
         * Sent when nothing is played: an empty url, a failed download, or an invalid asset path.
         */
        const val PAG_ANIM_UnPlay = 6
    }

    /**
     * onLoadResult is called for each finished download, even a stale one; onPlayStatus gets one
     * of the PAG_ANIM_* codes.
     */
    interface PlayCallback {
        fun onLoadResult(isSuc:Boolean)
        fun onPlayStatus(status: Int)
    }

    interface DownloadListener {
        fun onProgress(progress: Int)
        fun onResult(isSuc:Boolean)
    }
}
