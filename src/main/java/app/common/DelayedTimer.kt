/*
 * Runs a callback once after a delay using an RxJava timer. Every pending timer is kept in one
 * shared CompositeDisposable, so cancel stops all of them together, and the next schedule call
 * starts a fresh container.
 */
package app.common

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.privador.library.util.rx.RxTransformers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DelayedTimer {
    /**
     * Null until the first positive-delay schedule call, and null again after cancel.
     */
    var timerDisposable: CompositeDisposable? = null

    /**
     * Calls [onCall] with false once [millis] have passed, or right away if [millis] is not positive.
     */
    fun schedule(millis: Long, owner: LifecycleOwner? = null, onCall: (skipDurationCheck: Boolean) -> Unit) {
        // A zero or negative delay runs the callback at once on the calling thread and keeps no
        // subscription, so cancel cannot stop it.
        if (millis <= 0) {
            onCall(false)
            return
        }

        if (timerDisposable == null) {
            timerDisposable = CompositeDisposable()
        }

        timerDisposable?.add(
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Observable.timer(millis, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.observableTransformer())
                    .subscribe(
                        {
                            onCall(false)
                        },
                        {
                            it.printStackTrace()
                        }
                    )
            } else {
                Observable.timer(millis, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.observableTransformer())
                    .subscribe(
                        {
                            onCall(false)
                        },
                        {
                            it.printStackTrace()
                        }
                    )
            }
        )
    }

    fun cancel() {
        timerDisposable?.apply {
            if (!isDisposed) {
                // Clearing the field matters because RxJava disposes anything added to an already
                // disposed CompositeDisposable at once, so later timers would never fire.
                timerDisposable?.dispose()
                timerDisposable = null
            }
        }
    }
}
