/*
 * Turns an array resource of drawables into a looping frame animation on an ImageView. create
 * makes a Builder, bind copies the frame ids out once, and the FrameAnimation posts a runnable to
 * the main looper that shows one frame and reposts itself after the frame duration. start and stop
 * switch that chain on and off, and the frame index survives a stop.
 */
package com.privador.library.widget.refresh

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

/**
 * Frame-by-frame animation of an image view: the drawables of an array resource are shown in
 * turn, each for the given number of milliseconds, over and over until stopped.
 */
object FrameAnimationHelper {

    @JvmStatic
    fun create(framesArrayRes: Int, frameDurationMs: Long): Builder = Builder(framesArrayRes, frameDurationMs)

    @JvmStatic
    fun create(framesArrayRes: Int, frameDurationMs: Int): Builder = Builder(framesArrayRes, frameDurationMs.toLong())

    class Builder(private val framesArrayRes: Int, private val frameDurationMs: Long) {
        fun bind(context: Context, imageView: ImageView): FrameAnimation {
            val array = context.resources.obtainTypedArray(framesArrayRes)
            // An entry that is not a resource reads as 0.
            val frames = IntArray(array.length()) { array.getResourceId(it, 0) }
            // The TypedArray is recycled as soon as the ids are copied out, since nothing reads it
            // later.
            array.recycle()
            return FrameAnimation(imageView, frames, frameDurationMs)
        }
    }

    class FrameAnimation(
        private val imageView: ImageView,
        private val frames: IntArray,
        private val frameDurationMs: Long
    ) {
        private val handler = Handler(Looper.getMainLooper())
        private var index = 0
        var isRunning = false
            private set

        private val next = object : Runnable {
            override fun run() {
                // With no frames nothing is shown and nothing is reposted, though isRunning stays
                // true.
                if (frames.isEmpty()) return
                imageView.setImageResource(frames[index])
                // Wraps around: with 3 frames the index runs 0, 1, 2, 0.
                index = (index + 1) % frames.size
                handler.postDelayed(this, frameDurationMs)
            }
        }

        fun start() {
            // Without this guard a second start would post a second chain and double the frame
            // rate.
            if (isRunning) return
            isRunning = true
            // Runs directly, so the first frame shows at once, on the calling thread, which must
            // be the main thread because the view is touched.
            next.run()
        }

        fun stop() {
            isRunning = false
            handler.removeCallbacks(next)
        }
    }
}
