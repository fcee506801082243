/*
 * An OkHttp interceptor that reads the property on every request, so a change applies from the
 * next call. Only the scheme, host and port are swapped; the path and query are kept.
 */
package com.welrefen.core.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把发往 *.example 的请求（http 或 https）转到系统属性 welrefen.backend 指定的地址（如 http://127.0.0.1:18080），
 * 路径和参数不变，原主机名放在 X-Original-Host 头里。未设置该属性时原样放行。
 */
public class HostRedirectInterceptor implements Interceptor {

    public static final String PROPERTY = "welrefen.backend";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty(PROPERTY);
        // A value that cannot be parsed gives null and is handled as unset.
        HttpUrl target = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        HttpUrl url = request.url();
        // A suffix match; a bare host "example" without the dot does not match.
        if (target == null || !url.host().endsWith(".example")) {
            return chain.proceed(request);
        }
        HttpUrl redirected = url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(redirected)
                .header("X-Original-Host", url.host())
                .build());
    }
}
