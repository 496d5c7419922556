package com.privador.library.util.rx;

import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.ObservableConverter;

/** The io-to-main helpers under the names some callers use (RxJava 2 converter, RxJava 3 transformer). */
public final class RxTransformers {
    private RxTransformers() {
    }

    /** For `.as(...)`: subscribe on io, observe on main, AutoDispose wrapper. */
    public static <T> ObservableConverter<T, ObservableSubscribeProxy<T>> ioToMain() {
        return RxSchedulers.ioMain();
    }

    /** RxJava 3 compose transformer: subscribe on io, observe on main. */
    public static <T> io.reactivex.rxjava3.core.ObservableTransformer<T, T> observableTransformer() {
        return upstream -> upstream.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }
}
