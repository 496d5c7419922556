/*
 * Moves RxJava 3 streams onto io for work and back to the main thread for results. Its types are
 * fully qualified rxjava3 ones, separate from the io.reactivex types that RxUtils uses.
 */
package com.privador.library.util.rx;

/** io-to-main as an RxJava 3 transformer. */
public final class RxTransformers {
    private RxTransformers() {
    }

    /** RxJava 3 compose transformer: subscribe on io, observe on main. */
    public static <T> io.reactivex.rxjava3.core.ObservableTransformer<T, T> observableTransformer() {
        return upstream -> upstream.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }
}
