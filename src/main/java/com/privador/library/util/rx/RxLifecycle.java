/*
 * Builds an AutoDispose scope from a lifecycle. The scope is a Completable that completes on
 * ON_DESTROY, and its completion disposes the bound subscription.
 */
package com.privador.library.util.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Completable;

/** Binds a subscription to a LifecycleOwner: it is disposed when the owner is destroyed. */
public final class RxLifecycle {
    private RxLifecycle() {
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(() -> Completable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // An owner that is already destroyed ends the scope at once, so the stream is disposed
            // as soon as it is subscribed.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onComplete();
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) emitter.onComplete();
            };
            lifecycle.addObserver(observer);
            // Disposing the scope removes the observer, so the lifecycle no longer holds it.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }));
    }
}
