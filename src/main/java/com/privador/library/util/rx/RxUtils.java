/*
 * Collects RxJava 2 helpers. transformer returns a fresh IoMain that compose accepts on both
 * Observable and Flowable. autoDisposeConverter returns an AutoDispose converter without any
 * lifecycle scope.
 */
package com.privador.library.util.rx;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Rx helpers: the io-to-main transformer, and the converter that wraps a subscription in
 * AutoDispose (unbound; RxLifecycle binds one to a lifecycle).
 */
public final class RxUtils {
    private RxUtils() {
    }

    /** Subscribe on the io scheduler, observe on the main thread (for Observable and Flowable). */
    public static <T> IoMain<T> transformer() {
        return new IoMain<>();
    }

    /**
     * One class implements both transformer interfaces, so the upstream's type picks the matching
     * apply overload.
     */
    public static final class IoMain<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    public static <T> AutoDisposeConverter<T> autoDisposeConverter() {
        // UNBOUND never triggers disposal; RxLifecycle.bind gives the counterpart tied to a
        // lifecycle.
        return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
    }
}
