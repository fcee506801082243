// Stand-in for OkGo 2.x (com.lzy.okgo.request.BaseRequest): one HTTP request being set up (tag, headers,
// params, cache key / mode / time) and sent with execute(AbsCallback) through OkGo's OkHttpClient.
// Cached responses are kept in memory for the life of the process, by cache key (the url when none is set).
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Unlike OkGo, which keeps its cache in a database, nothing here is written to storage.
     */
    private static final Map<String, CachedResponse> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected final Headers.Builder headers = new Headers.Builder();
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected long cacheTime;

    public BaseRequest(String url) {
        this.url = url;
        cacheMode = OkGo.getInstance().getCacheMode();
        cacheTime = OkGo.getInstance().getCacheTime();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            this.params = params;
        }
        return (R) this;
    }

    /** Sets the header, replacing an earlier value of the same name. */
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.set(key, value);
        }
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Milliseconds a cached response stays usable; -1 never expires. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /** The OkHttp request, built after the callback's onBefore. */
    protected abstract Request generateRequest(Request.Builder builder);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkGo okGo = OkGo.getInstance();
        final Request request = generateRequest(new Request.Builder().url(url).headers(headers.build()).tag(tag));
        final Call call = okGo.getOkHttpClient().newCall(request);
        final String key = cacheKey != null ? cacheKey : url;
        final CacheMode mode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        final long time = cacheTime;
        okGo.getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST || mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                    final T cached = readCache(callback, request, key, time);
                    if (cached != null) {
                        deliverCache(callback, call, cached);
                        if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                            return;
                        }
                    }
                }
                send(callback, call, okGo.getRetryCount(), key, mode, time);
            }
        });
    }

    private <T> void send(final AbsCallback<T> callback, final Call call, int retryCount, String key, CacheMode mode, long time) {
        Call current = call;
        Response response = null;
        Exception error = null;
        for (int attempt = 0; ; attempt++) {
            try {
                response = current.execute();
                break;
            } catch (IOException e) {
                if (current.isCanceled() || attempt >= retryCount) {
                    error = e;
                    break;
                }
                current = current.clone();
            }
        }
        if (current.isCanceled() || call.isCanceled()) {
            return;
        }
        if (response != null) {
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                ResponseBody body = response.body();
                byte[] bytes = body == null ? new byte[0] : body.bytes();
                MediaType type = body == null ? null : body.contentType();
                final Response copy = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
                final T t = callback.convertSuccess(copy);
                if (mode != CacheMode.NO_CACHE) {
                    // The raw body bytes and headers are cached, and readCache runs convertSuccess
                    // on them again at each read, where OkGo caches the converted value itself.
                    CACHE.put(key, new CachedResponse(bytes, type, response.headers()));
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(t, call, copy);
                        callback.onAfter(t, null);
                    }
                });
                return;
            } catch (Exception e) {
                error = e;
            }
        }
        if (mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            T cached = readCache(callback, call.request(), key, time);
            if (cached != null) {
                deliverCache(callback, call, cached);
                return;
            }
        }
        final Response failed = response;
        final Exception e = error;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, failed, e);
                callback.onAfter(null, e);
            }
        });
    }

    private static <T> void deliverCache(final AbsCallback<T> callback, final Call call, final T cached) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onCacheSuccess(cached, call);
                callback.onAfter(cached, null);
            }
        });
    }

    /** The cached response for key converted by callback, or null when none, expired or unreadable. */
    private static <T> T readCache(AbsCallback<T> callback, Request request, String key, long time) {
        CachedResponse cached = CACHE.get(key);
        if (cached == null || (time >= 0 && System.currentTimeMillis() - cached.savedAt > time)) {
            return null;
        }
        try {
            return callback.convertSuccess(new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").headers(cached.headers)
                    .body(ResponseBody.create(cached.type, cached.body)).build());
        } catch (Exception e) {
            return null;
        }
    }

    private static class CachedResponse {
        final byte[] body;
        final MediaType type;
        final Headers headers;
        final long savedAt = System.currentTimeMillis();

        CachedResponse(byte[] body, MediaType type, Headers headers) {
            this.body = body;
            this.type = type;
            this.headers = headers;
        }
    }
}
