/*
 * Wraps OkGo. init configures the shared client with a host interceptor, no caching by default,
 * three retries and persistent cookies. The static get and post helpers then build tagged requests
 * and run them through execute, which hands the outcome to the given callback. Requests depend on
 * init having run first. Cache options reach a request only when cacheKey is non-null. The tag
 * passed in groups requests so that cancelTag can stop them together.
 */
package com.welrefen.core.http;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpParams;

public class ApiHttpUtils {
    private static final String LOG_TAG = "OkHttpUtils";
    private static final int RETRY_COUNT = 3;

    public static void init(Application application) {
        OkGo.init(application);
        // Added before the try block, so the interceptor stays registered even if the settings
        // below throw.
        OkGo.getInstance().addInterceptor(new HostRedirectInterceptor());
        try {

            OkGo.getInstance().
                    setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setRetryCount(RETRY_COUNT)
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // post 请求方式：Json
    public static void post(String url, Object tag, String requestData,
                            String cacheKey, CacheMode cacheMode, long cacheTime, AbsCallback absCallback) {
        // Cache settings apply only when a key is given; with a null key, cacheMode and cacheTime
        // are ignored and the defaults from init hold. upJson sends requestData as a JSON body.
        if (cacheKey != null) {
            OkGo.post(url)
                    .tag(tag)
                    .upJson(requestData)
                    .cacheKey(cacheKey)
                    .cacheMode(cacheMode)
                    .cacheTime(cacheTime)
                    .execute(absCallback);
        } else {
            OkGo.post(url)
                    .tag(tag)
                    .upJson(requestData)
                    .execute(absCallback);
        }
    }

    // post 请求方式：params
    public static void post(String url, Object tag, HttpParams params,
                            String cacheKey, CacheMode cacheMode, long cacheTime, AbsCallback absCallback) {


        // Same key rule as the JSON variant, but the fields are sent as form parameters.
        if (cacheKey != null) {
            OkGo.post(url)
                    .tag(tag)
                    .params(params)
                    .cacheKey(cacheKey)
                    .cacheMode(cacheMode)
                    .cacheTime(cacheTime)

                    .execute(absCallback);
        } else {
            OkGo.post(url)
                    .tag(tag)
                    .params(params)
                    .execute(absCallback);
        }
    }

    // post 默认请求方式：Json
    public static void post(String url, Object tag, String requestData, AbsCallback absCallback) {
        // cacheKey is null, so the NO_CACHE mode and the 1000 time passed here have no effect.
        post(url, tag, requestData, null, CacheMode.NO_CACHE, 1000, absCallback);
    }

    // post 默认请求方式：params
    public static void post(String url, Object tag, HttpParams params, AbsCallback absCallback) {
        post(url, tag, params, null, CacheMode.NO_CACHE, 1000, absCallback);
    }

    // get 请求方式：params
    public static void get(String url, Object tag, HttpParams params,
                           String cacheKey, CacheMode cacheMode, long cacheTime, AbsCallback absCallback) {


        // GET sends params in the query string; caching applies only with a non-null cacheKey.
        if (cacheKey != null) {
            OkGo.get(url)
                    .tag(tag)
                    .params(params)
                    .cacheKey(cacheKey)
                    .cacheMode(cacheMode)
                    .cacheTime(cacheTime)
                    .execute(absCallback);
        } else {
            OkGo.get(url)
                    .tag(tag)
                    .params(params)
                    .execute(absCallback);
        }
    }

    // get 默认请求方式：params
    public static void get(String url, Object tag, HttpParams params, AbsCallback absCallback) {
        get(url, tag, params, null, CacheMode.NO_CACHE, 1000, absCallback);
    }

    // 取消指定TAG的请求
    public static void cancelTag(Object tag) {
        // Cancels every pending request built with this tag object.
        OkGo.getInstance().cancelTag(tag);
    }

    // 取消全部TAG的请求
    public static void cancelAll() {
        OkGo.getInstance().cancelAll();
    }

}
