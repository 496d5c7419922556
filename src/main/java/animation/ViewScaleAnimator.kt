/*
 * Starts and clears a repeating scale-up-and-back animation on a view.
 */
package animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/** A gentle endless pulse on a view (the selected gift's icon), and its stop. */
object ViewScaleAnimator {
    @JvmStatic
    fun start(view: View) {
        // Any running animation, whether this pulse or another, makes start do nothing.
        if (view.animation != null) return
        val anim = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 500
        anim.repeatCount = Animation.INFINITE
        // With REVERSE, one 500 ms pass grows and the next shrinks, giving a one-second cycle out
        // to 110% and back around the centre.
        anim.repeatMode = Animation.REVERSE
        view.startAnimation(anim)
    }

    @JvmStatic
    fun stop(view: View) {
        view.clearAnimation()
    }
}
