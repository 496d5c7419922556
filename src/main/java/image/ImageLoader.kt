/*
 * Drives image loading through one shared fetch lambda. It tags the view with the address and
 * serves a cached bitmap at once; otherwise it shows the placeholder, decodes on a two-thread pool
 * and posts the result to the main thread, applying it only if the view's tag still matches.
 * loadImage and loadBubble differ only in how a bitmap or resource is applied, while the blurred
 * load hands everything to Fresco.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter
import com.facebook.imagepipeline.request.BasePostprocessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/**
 * Loads images into views: http(s) addresses are fetched in the background, other strings are
 * read as file paths; decoded bitmaps are kept in a memory cache. The placeholder shows while
 * loading and the error image (or the placeholder) when loading fails. A view asked for a newer
 * address drops the answer for an older one.
 */
object ImageLoader {
    private val client = OkHttpClient()
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Sized by bytes: the 8 MiB budget holds one 1080×1080 ARGB_8888 bitmap of 4,665,600 bytes and
     * little else.
     */
    private val cache = object : LruCache<String, Bitmap>(8 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /** An address worth loading: not null and not blank. */
    @JvmStatic
    fun isValid(url: String?): Boolean = !url.isNullOrBlank()

    @JvmStatic
    fun loadResource(context: Context?, imageView: ImageView?, resId: Int) {
        imageView ?: return
        // Clearing the tag makes any pending fetch for this view drop its result.
        imageView.tag = null
        imageView.setImageResource(resId)
    }

    /** Loads [url] into the view; [errorResId] 0 shows the placeholder when loading fails. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, imageView: ImageView?, url: String?, placeholderResId: Int = 0, errorResId: Int = 0) {
        imageView ?: return
        fetch(imageView, url, { imageView.setImageBitmap(it) }) { resId ->
            if (resId != 0) imageView.setImageResource(resId) else imageView.setImageDrawable(null)
        }.invoke(placeholderResId, if (errorResId != 0) errorResId else placeholderResId)
    }

    /** Loads [url] blurred: Fresco fetches and caches it, [iterations] passes of a box blur of [radius] px. */
    @JvmStatic
    fun load(view: SimpleDraweeView?, url: String?, iterations: Int, radius: Int) {
        view ?: return
        // Addresses with a scheme are parsed as URIs and bare strings as file paths; an invalid
        // address gives a null request.
        val request = if (!isValid(url)) null else ImageRequestBuilder.newBuilderWithSource(
            if (url!!.contains("://")) Uri.parse(url) else Uri.fromFile(File(url))
        ).setPostprocessor(object : BasePostprocessor() {
            override fun process(bitmap: Bitmap) =
                IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, iterations, radius)
        }).build()
        view.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(view.controller)
            .setImageRequest(request)
            .build()
    }

    /** Loads [url] as the background of [view] (a chat bubble). */
    @JvmStatic
    fun loadBubble(context: Context?, view: View?, url: String?, placeholderResId: Int) {
        view ?: return
        // An error of 0 leaves the current background as it is, unlike loadImage, which clears the
        // image.
        fetch(view, url, { view.background = BitmapDrawable(view.resources, it) }) { resId ->
            if (resId != 0) view.setBackgroundResource(resId)
        }.invoke(placeholderResId, placeholderResId)
    }

    private fun fetch(
        view: View, url: String?, onBitmap: (Bitmap) -> Unit, onRes: (Int) -> Unit
    ): (Int, Int) -> Unit = { placeholder, error ->
        view.tag = url
        val cached = url?.let { cache.get(it) }
        when {
            // Checked before the cache, so a null or blank address shows the error resource at
            // once.
            !isValid(url) -> onRes(error)
            cached != null -> onBitmap(cached)
            else -> {
                onRes(placeholder)
                executor.execute {
                    // Any failure, network or decoding, becomes null and so the error image.
                    val bitmap = try { decode(url!!) } catch (e: Exception) { null }
                    // Cached even when the view has moved on, so a later request for the same
                    // address is served at once.
                    if (bitmap != null) cache.put(url, bitmap)
                    mainHandler.post {
                        // A newer load or loadResource changed the tag, so this answer is stale.
                        if (view.tag != url) return@post
                        if (bitmap != null) onBitmap(bitmap) else onRes(error)
                    }
                }
            }
        }
    }

    private fun decode(url: String): Bitmap? {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // A blocking call; decode runs only on the executor threads.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return null
                val bytes = response.body?.bytes() ?: return null
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        }
        val path = url.removePrefix("file://")
        return if (File(path).exists()) BitmapFactory.decodeFile(path) else null
    }
}
