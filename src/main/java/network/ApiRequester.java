/*
 * Builds OkHttp requests, sends them on one shared client and unwraps the server's JSON envelope
 * into typed values. Each public method hands call a request recipe or wraps its own callable.
 * Nothing is built or sent until the returned ApiObservable is subscribed, and each subscription
 * sends the request again. execute turns transport and envelope failures into HttpErrorException,
 * and parse converts obj into the class asked for.
 */
package network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privador.library.util.http.HttpErrorException;
import com.privador.library.util.http.basebean.HttpResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import reactive.ApiObservable;
import config.UrlConfig;
import user.UserSession;

/**
 * The app's request layer. Each call goes to the base URL read at request time from the system
 * property "api.base.url", else UrlConfig.getApiBaseUrl(), plus the given path; parameters go as
 * query (GET) or form fields (POST) exactly as passed; the logged-in user's token travels in the
 * "token" header. The answer is an HttpResult {code, msg, obj}: code 0 gives obj parsed with
 * fastjson into the class asked for, any other code an HttpErrorException(code, subCode, msg).
 * Requests run on the io scheduler and answer on the main thread.
 */
public class ApiRequester {
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * Static, so every instance shares one connection pool. A connect over 15 s, or a read
     * stalling over 30 s, ends as an IOException, which execute reports as NETWORK_ERROR.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Read again on every request, so changing the property at runtime moves the next call; an
     * empty value counts as unset. Paths are appended after the single slash added here, so they
     * must not start with one.
     */
    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) url = UrlConfig.INSTANCE.getApiBaseUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    public <T> ApiObservable<T> reqGet(String path, Map<String, String> params, Class<T> clazz) {
        return call(() -> get(path, params), clazz);
    }

    public <T> ApiObservable<T> reqPost(String path, Map<String, String> params, Class<T> clazz) {
        return call(() -> post(path, params), clazz);
    }

    /** GET whose obj is a JSON array of clazz. */
    public <T> ApiObservable<List<T>> reqGetList(String path, Map<String, String> params, Class<T> clazz) {
        // obj is written back to JSON text and read as an array of clazz; a null obj gives an
        // empty list, not the NULL marker.
        return wrap(Observable.fromCallable(() -> {
            Object obj = execute(get(path, params));
            List<T> list = obj == null ? new ArrayList<>() : JSON.parseArray(JSON.toJSONString(obj), clazz);
            return list;
        }));
    }

    /** Multipart upload of one file (form field "file"); obj is the stored file's URL. */
    public ApiObservable<String> upFileLoad(String path, File file) {
        return call(() -> {
            // The file is read only while the body is sent, so a missing file shows up as an
            // IOException in execute and is reported as NETWORK_ERROR.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(file, MediaType.parse("application/octet-stream")))
                    .build();
            return request(path).post(body).build();
        }, String.class);
    }

    private interface RequestFactory {
        Request create() throws Exception;
    }

    private <T> ApiObservable<T> call(RequestFactory factory, Class<T> clazz) {
        // Request creation runs inside the callable, so the token and base URL are those current
        // at subscription time. parse never returns null, which fromCallable would turn into an
        // error.
        return wrap(Observable.fromCallable(() -> parse(execute(factory.create()), clazz)));
    }

    private static <T> ApiObservable<T> wrap(Observable<T> source) {
        return new ApiObservable<>(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    private static Request.Builder request(String path) {
        Request.Builder builder = new Request.Builder().url(baseUrl() + path);
        String token = UserSession.getToken();
        if (!token.isEmpty()) builder.header("token", token);
        return builder;
    }

    private static Request get(String path, Map<String, String> params) {
        // This url replaces the plain one set by request(), which still adds the token header. A
        // null value adds the bare name, whereas post drops such a field.
        HttpUrl.Builder url = HttpUrl.get(baseUrl() + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return request(path).url(url.build()).get().build();
    }

    private static Request post(String path, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return request(path).post(form.build()).build();
    }

    /** Runs the request and returns the answer's obj (a fastjson value), or throws HttpErrorException. */
    private static Object execute(Request request) {
        String text;
        try (Response response = CLIENT.newCall(request).execute()) {
            text = response.body() == null ? "" : response.body().string();
            // A failed status whose body starts with "{" falls through, so the envelope's code
            // decides: a 500 carrying {"code":7} fails with code 7, and a 502 HTML page fails with
            // 502.
            if (!response.isSuccessful() && !text.startsWith("{")) {
                throw new HttpErrorException(response.code(), "HTTP " + response.code());
            }
        } catch (IOException e) {
            throw new HttpErrorException(HttpErrorException.NETWORK_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
        }
        JSONObject json;
        try {
            json = JSON.parseObject(text);
        } catch (RuntimeException e) {
            throw new HttpErrorException(HttpErrorException.PARSE_ERROR, "bad answer: " + text);
        }
        if (json == null) throw new HttpErrorException(HttpErrorException.PARSE_ERROR, "empty answer");
        int code = json.getIntValue("code");
        if (code != HttpResult.SUCCESS) {
            throw new HttpErrorException(code, json.getIntValue("subCode"), json.getString("msg"));
        }
        return json.get("obj");
    }

    @SuppressWarnings("unchecked")
    static <T> T parse(Object obj, Class<T> clazz) {
        // RxJava 2 forbids null items, so a null obj becomes the shared marker whatever clazz was
        // asked for.
        if (obj == null) return (T) ApiObservable.NULL;
        // && binds tighter than ||. Object.class takes obj as is, even a JSON object; other
        // classes take a plain value that is already of their type.
        if (clazz == Object.class || clazz.isInstance(obj) && !(obj instanceof JSONObject || obj instanceof JSONArray)) {
            return (T) obj;
        }
        if (clazz == String.class) {
            // A non-string obj comes back as its JSON text, e.g. a number 5 as "5".
            return (T) (obj instanceof String ? obj : JSON.toJSONString(obj));
        }
        try {
            // A string obj is read as JSON text itself; anything else is written out and read
            // back, so an Integer 5 asked for as Long becomes "5", then 5L.
            return JSON.parseObject(obj instanceof String ? (String) obj : JSON.toJSONString(obj), clazz);
        } catch (RuntimeException e) {
            throw new HttpErrorException(HttpErrorException.PARSE_ERROR, "cannot read " + clazz.getSimpleName() + ": " + e.getMessage());
        }
    }
}
