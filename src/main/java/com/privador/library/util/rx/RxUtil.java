package com.privador.library.util.rx;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.ObservableTransformer;

/** The same helpers as {@link RxUtils} under the shorter names some callers use. */
public final class RxUtil {
    private RxUtil() {
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return RxUtils.ioToMain();
    }

    public static <T> AutoDisposeConverter<T> autoDispose() {
        return RxUtils.autoDisposeConverter();
    }

    public static <T> AutoDisposeConverter<T> converter() {
        return RxUtils.autoDisposeConverter();
    }
}
