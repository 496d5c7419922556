/*
 * Gives Observables a converter for as(...). Work runs on the io scheduler, results arrive on the
 * main thread, and the caller gets AutoDispose's subscribe proxy.
 */
package com.privador.library.util.rx;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The io-to-main converter for `.as(...)`, with an unbound AutoDispose wrapper. */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    /** Subscribes on io, observes on the main thread, and wraps the subscription in AutoDispose. */
    public static <T> ObservableConverter<T, ObservableSubscribeProxy<T>> ioMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<T>autoDisposable(ScopeProvider.UNBOUND));
    }
}
