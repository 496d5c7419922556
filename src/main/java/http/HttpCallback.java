/*
 * Adapts RxJava's Observer to the app's success and failure callbacks: onSubscribe keeps the
 * Disposable for dispose, onNext unwraps the null marker, and every Throwable is normalised by
 * toHttpError before the overridable chain of onError and then onFailure runs.
 */
package http;

import com.privador.library.util.http.HttpErrorException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import reactive.ApiObservable;

/**
 * The Observer the app subscribes to its API calls. A result reaches onSuccess (null when the
 * server's obj was null); any failure becomes an HttpErrorException and reaches onError, whose
 * default hands it to onFailure. Written in Java so that Kotlin callers may declare the
 * parameters nullable or not.
 */
public abstract class HttpCallback<T> implements Observer<T> {

    /** Options of one subscription (a tag naming the request, used in logs). */
    public static class HttpObserverConfig {
        public final String tag;

        public HttpObserverConfig() {
            this("");
        }

        public HttpObserverConfig(String tag) {
            this.tag = tag;
        }
    }

    protected final HttpObserverConfig config;
    private Disposable disposable;

    public HttpCallback() {
        this(new HttpObserverConfig());
    }

    public HttpCallback(HttpObserverConfig config) {
        this.config = config;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        // RxJava 2 does not allow null items, so a null result arrives as ApiObservable.NULL,
        // compared by identity, and is turned back into null here.
        onSuccess(t == ApiObservable.NULL ? null : t);
    }

    @Override
    public final void onError(Throwable e) {
        // The static type of toHttpError's result selects the HttpErrorException overload; this
        // method is final, so the conversion always happens first.
        onError(toHttpError(e));
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T t) {
    }

    public void onError(HttpErrorException e) {
        onFailure(e);
    }

    public void onFailure(HttpErrorException e) {
    }

    public void dispose() {
        // Does nothing before onSubscribe has run.
        if (disposable != null) disposable.dispose();
    }

    public static HttpErrorException toHttpError(Throwable e) {
        if (e instanceof HttpErrorException) return (HttpErrorException) e;
        // Any other Throwable gets the NETWORK_ERROR code and its message, or its toString when
        // the message is null.
        return new HttpErrorException(HttpErrorException.NETWORK_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
    }
}
