// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo): entry point of the HTTP calls, over OkHttp 3.
// Holds the application, the OkHttpClient (built from the interceptors and cookie store given here),
// the global cache defaults and retry count, and cancels calls by tag.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final long TIMEOUT_MILLIS = 60000;

    private static Application sContext;
    private static OkGo sInstance;

    private final List<Interceptor> mInterceptors = new ArrayList<>();
    private CookieJar mCookieJar;
    private OkHttpClient mClient;
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private long mCacheTime = -1;
    private int mRetryCount;

    private OkGo() {
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Call OkGo.init(Application) first");
        }
        return sContext;
    }

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized OkGo addInterceptor(Interceptor interceptor) {
        mInterceptors.add(interceptor);
        mClient = null;
        return this;
    }

    public synchronized OkGo setCookieStore(CookieJar cookieStore) {
        mCookieJar = cookieStore;
        mClient = null;
        return this;
    }

    /** Cache mode of requests that set none. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    /** Cache time (ms, -1 never expires) of requests that set none. */
    public OkGo setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return this;
    }

    /** How many times a call that failed to reach the server is tried again. */
    public OkGo setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    public long getCacheTime() {
        return mCacheTime;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : mInterceptors) {
                builder.addInterceptor(interceptor);
            }
            if (mCookieJar != null) {
                builder.cookieJar(mCookieJar);
            }
            mClient = builder.build();
        }
        return mClient;
    }

    /** Cancels every queued or running call made with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
