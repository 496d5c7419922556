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
    private val cache = object : LruCache<String, Bitmap>(8 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /** An address worth loading: not null and not blank. */
    @JvmStatic
    fun isValid(url: String?): Boolean = !url.isNullOrBlank()

    @JvmStatic
    fun loadImage(context: Context?, imageView: ImageView?, url: String?) =
        loadWithPlaceholder(context, imageView, url)

    @JvmStatic
    fun loadImageWithPlaceholder(context: Context?, imageView: ImageView?, url: String?, placeholderResId: Int) =
        loadWithPlaceholder(context, imageView, url, placeholderResId = placeholderResId)

    @JvmStatic
    fun loadHead(context: Context?, imageView: ImageView?, url: String?, placeholderResId: Int) =
        loadWithPlaceholder(context, imageView, url, placeholderResId = placeholderResId)

    @JvmStatic
    fun loadHeadBg(context: Context?, imageView: ImageView?, url: String?, placeholderResId: Int) =
        loadWithPlaceholder(context, imageView, url, placeholderResId = placeholderResId)

    @JvmStatic
    fun loadResource(context: Context?, imageView: ImageView?, resId: Int) {
        imageView ?: return
        imageView.tag = null
        imageView.setImageResource(resId)
    }

    /**
     * Loads [url] into the view; [imageResId], when not 0, is shown instead of any address.
     */
    @JvmStatic
    @JvmOverloads
    fun loadWithPlaceholder(
        context: Context?, imageView: ImageView?, url: String?,
        imageResId: Int = 0, placeholderResId: Int = 0, errorResId: Int = 0
    ) {
        imageView ?: return
        if (imageResId != 0) {
            loadResource(context, imageView, imageResId)
            return
        }
        fetch(imageView, url, { imageView.setImageBitmap(it) }) { resId ->
            if (resId != 0) imageView.setImageResource(resId) else imageView.setImageDrawable(null)
        }.invoke(placeholderResId, if (errorResId != 0) errorResId else placeholderResId)
    }

    /** Loads [url] blurred: [iterations] passes of a box blur of [radius] px. */
    @JvmStatic
    fun load(imageView: ImageView?, url: String?, iterations: Int, radius: Int) {
        imageView ?: return
        if (imageView is SimpleDraweeView) {
            loadBlurred(imageView, url, iterations, radius)
            return
        }
        fetch(imageView, url, { imageView.setImageBitmap(blur(it, iterations, radius)) }) { resId ->
            if (resId != 0) imageView.setImageResource(resId) else imageView.setImageDrawable(null)
        }.invoke(0, 0)
    }

    /** Fresco fetches, caches and blurs the image of its own view. */
    private fun loadBlurred(view: SimpleDraweeView, url: String?, iterations: Int, radius: Int) {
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

    private fun blur(source: Bitmap, iterations: Int, radius: Int): Bitmap {
        val w = source.width
        val h = source.height
        val px = IntArray(w * h)
        source.getPixels(px, 0, w, 0, 0, w, h)
        val out = IntArray(px.size)
        repeat(iterations) {
            for (y in 0 until h) for (x in 0 until w) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (dy in -radius..radius step maxOf(1, radius / 2)) for (dx in -radius..radius step maxOf(1, radius / 2)) {
                    val c = px[(y + dy).coerceIn(0, h - 1) * w + (x + dx).coerceIn(0, w - 1)]
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                out[y * w + x] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
            System.arraycopy(out, 0, px, 0, px.size)
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Loads [url] as the background of [view] (a chat bubble). */
    @JvmStatic
    fun loadBubble(context: Context?, view: View?, url: String?, placeholderResId: Int) {
        view ?: return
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
            !isValid(url) -> onRes(error)
            cached != null -> onBitmap(cached)
            else -> {
                onRes(placeholder)
                executor.execute {
                    val bitmap = try { decode(url!!) } catch (e: Exception) { null }
                    if (bitmap != null) cache.put(url, bitmap)
                    mainHandler.post {
                        if (view.tag != url) return@post
                        if (bitmap != null) onBitmap(bitmap) else onRes(error)
                    }
                }
            }
        }
    }

    private fun decode(url: String): Bitmap? {
        if (url.startsWith("http://") || url.startsWith("https://")) {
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
