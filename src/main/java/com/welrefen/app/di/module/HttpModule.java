/*
 * Builds the networking stack for the app-wide graph. One OkHttpClient, with redirect, header and
 * cache interceptors, is shared by two Retrofit instances that differ by base URL, and each
 * Retrofit produces one api interface. Dagger tells the two Retrofit bindings apart only by their
 * @Named qualifiers, so each service provider must ask for the matching name. The interceptors
 * read login and device state per request, so the client does not need rebuilding after a login or
 * logout.
 */
package com.welrefen.app.di.module;

import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.http.api.JBaoBaoApis;
import com.welrefen.app.model.http.api.JBaoJavaApis;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.DeviceUtil;
import com.welrefen.core.util.SpUtil;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {

    /**
     * The same singleton builder reaches both Retrofit providers, so createRetrofit applies its
     * settings to one shared builder each time.
     */
    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    @Named("JBaoBaoApis")
    Retrofit provideSunshineRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Retrofit rejects a base URL that does not end in a slash, so keep the trailing one when
        // changing it.
        return createRetrofit(builder, client, "http://app.example/");
    }

    @Provides
    @Singleton
    JBaoBaoApis provideSunshineService(@Named("JBaoBaoApis") Retrofit retrofit) {
        return retrofit.create(JBaoBaoApis.class);
    }

    @Provides
    @Singleton
    @Named("JBaoJavaApis")
    Retrofit provideJBaoBaoRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, "http://appv2.example/");
    }

    @Provides
    @Singleton
    JBaoJavaApis provideJBaoBaoService(@Named("JBaoJavaApis") Retrofit retrofit) {
        return retrofit.create(JBaoJavaApis.class);
    }


    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {

        builder.addInterceptor(new com.welrefen.core.http.HostRedirectInterceptor());
        File file = new File(Constants.PATH_CACHE);
        // Disk cache size is 1024 * 1024 * 50 = 52,428,800 bytes, stored under
        // Constants.PATH_CACHE.
        Cache cache = new Cache(file, 1024 * 1024 * 50);

        // This interceptor is registered twice below. As an application interceptor it runs before
        // the cache and forces a cache-only request when offline. As a network interceptor it runs
        // only when a request really reaches the network, and it rewrites Cache-Control before the
        // cache stores the response.
        final Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!AppUtils.isNetworkConnected()) {
                    // Under FORCE_CACHE, OkHttp answers from the cache, or with a 504 response if
                    // nothing is stored, and never touches the network.
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                // Connectivity is checked again after the call, so the branch follows the state
                // when the response arrives. The offline max-stale works out to 2,419,200 seconds.
                if (AppUtils.isNetworkConnected()) {
                    // 有网络时，设置缓存超时时间0个小时,意思就是不读取缓存数据，只对get有用,post没有缓冲
                    int maxAge = 0;
                    // 有网络时只从网络获取
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 无网络时，设置超时为4周  只对get有用,post没有缓冲
                    int maxStale = 60 * 60 * 24 * 28;
                    // 只从缓存取
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };

        // Adds fixed headers to every request. The token and login state are read from SpUtil on
        // each call, so the token falls back to an empty string and login-status is "1" only when
        // login_state is true, otherwise "-1".
        builder.addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("client", "android")
                                .addHeader("version", DeviceUtil.getVersionName())
                                .addHeader("token", SpUtil.getInstance().getString("user_token", ""))
                                .addHeader("channel", UMengUtil.getChannelName(JBaoBaoApplication.getContext()))
                                .addHeader("system-version", DeviceUtil.getPhoneModel() + "-" + DeviceUtil.getBuildVersion())
                                .addHeader("device-code", DeviceUtil.getDeviceId(JBaoBaoApplication.getContext()))
                                .addHeader("net-mode", String.valueOf(NetworkUtil.getCurrentNetType(JBaoBaoApplication.getContext())))
                                .addHeader("build-number", DeviceUtil.getVersionCode())
                                .addHeader("login-status",  SpUtil.getInstance().getBoolean("login_state", false) ? "1" : "-1")
                                .build();

                        Response response = chain.proceed(request);
                        return response;
                    }
                });
        // Order matters. Application interceptors run in the order added (host redirect, headers,
        // cache), then the Cache runs, then the network interceptors.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(cacheInterceptor);
        builder.cache(cache);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // NO_PROXY sends requests directly and ignores any proxy configured on the device.
        builder.proxy(Proxy.NO_PROXY);

        return builder.build();
    }

    /**
     * Gson converts the bodies, and the RxJava2 adapter lets api methods return RxJava2 types.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        return builder.baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
