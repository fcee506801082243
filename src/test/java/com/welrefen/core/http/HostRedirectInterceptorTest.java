package com.welrefen.core.http;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OkHttp picks its Android platform from the class path, so this runs under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class HostRedirectInterceptorTest {

    private final List<Request> seen = new ArrayList<>();

    /** A client with the redirect, then a last interceptor that records the request and answers without any network. */
    private OkHttpClient client() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HostRedirectInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        seen.add(chain.request());
                        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                                .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                    }
                }).build();
    }

    private Request fetch(String url) throws IOException {
        client().newCall(new Request.Builder().url(url).build()).execute().close();
        return seen.get(seen.size() - 1);
    }

    @After
    public void clearProperty() {
        System.clearProperty(HostRedirectInterceptor.PROPERTY);
    }

    @Test
    public void sendsExampleHostsToTheBackendSettingOnly() throws IOException {
        assertEquals("https://app.babycare.example/index.php/V3/Userauth/setBabyBirthDay?a=1",
                fetch("https://app.babycare.example/index.php/V3/Userauth/setBabyBirthDay?a=1").url().toString());

        System.setProperty(HostRedirectInterceptor.PROPERTY, "http://127.0.0.1:18080");
        Request https = fetch("https://app.babycare.example/index.php/V3/Userauth/setBabyBirthDay?a=1&b=%E5%A6%88");
        assertEquals("http://127.0.0.1:18080/index.php/V3/Userauth/setBabyBirthDay?a=1&b=%E5%A6%88", https.url().toString());
        assertEquals("app.babycare.example", https.header("X-Original-Host"));
        assertEquals("http://127.0.0.1:18080/shop/goods/12", fetch("http://appv2.example/shop/goods/12").url().toString());
        assertEquals("http://other.test/x", fetch("http://other.test/x").url().toString());
    }
}
