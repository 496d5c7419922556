/*
 * Wraps a ready Observable and hands every subscriber straight to it, so the source is subscribed
 * once per subscriber.
 */
package reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * What the API classes return: one parsed answer of a request, or an HttpErrorException.
 * RxJava 2 carries no null, so an answer whose obj is null is emitted as {@link #NULL},
 * which {@link http.HttpCallback} turns back into null.
 */
public class ApiObservable<T> extends Observable<T> {
    /**
     * Compared by identity; toString prints "null" so logs show the marker as null.
     */
    public static final Object NULL = new Object() {
        @Override
        public String toString() {
            return "null";
        }
    };

    private final Observable<T> source;

    public ApiObservable(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
