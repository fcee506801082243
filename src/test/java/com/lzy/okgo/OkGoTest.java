package com.lzy.okgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.sun.net.httpserver.HttpServer;
import com.welrefen.core.http.ApiHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** OkGo stand-in making real HTTP calls the way ApiHttpUtils and JsonCallback use it. */
@RunWith(RobolectricTestRunner.class)
public class OkGoTest {

    private HttpServer server;
    private String base;
    private final List<String> seen = new ArrayList<>();
    private volatile int status = 200;

    /** Like JsonCallback: adds headers in onBefore, converts the body on the worker thread. */
    private class Recorder extends AbsCallback<String> {
        final List<String> events = new ArrayList<>();
        volatile boolean done;

        @Override
        public void onBefore(BaseRequest request) {
            request.headers("token", "t1");
            events.add("before");
        }

        @Override
        public String convertSuccess(Response response) throws Exception {
            return response.body().string();
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            events.add("success " + s + main());
        }

        @Override
        public void onCacheSuccess(String s, Call call) {
            events.add("cache " + s + main());
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            events.add("error " + (response == null ? "-" : response.code()) + main());
        }

        @Override
        public void onAfter(String s, Exception e) {
            events.add("after " + s + main());
            done = true;
        }

        private String main() {
            return Looper.myLooper() == Looper.getMainLooper() ? "" : " OFF-MAIN";
        }

        List<String> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(5);
            }
            ShadowLooper.idleMainLooper();
            return events;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body
                        + " token=" + exchange.getRequestHeaders().getFirst("token")
                        + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
            }
            byte[] reply = ("{\"path\":\"" + exchange.getRequestURI().getPath() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Max-Age=3600; Path=/");
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        ApiHttpUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsJsonWithHeadersAndCookiesAndAnswersOnTheMainThread() throws Exception {
        Recorder first = new Recorder();
        ApiHttpUtils.post(base + "/a", this, "{\"x\":1}", first);
        assertEquals(List.of("before", "success {\"path\":\"/a\"}", "after {\"path\":\"/a\"}"), first.await());

        Recorder second = new Recorder();
        ApiHttpUtils.get(base + "/b", this, null, second);
        assertEquals("after {\"path\":\"/b\"}", second.await().get(2));
        assertEquals(List.of("POST /a {\"x\":1} token=t1 cookie=null", "GET /b  token=t1 cookie=sid=abc"), seen);
    }

    @Test
    public void failedRequestFallsBackToCacheOrReportsTheError() throws Exception {
        Recorder fresh = new Recorder();
        ApiHttpUtils.post(base + "/c", this, "", "key-c", CacheMode.REQUEST_FAILED_READ_CACHE, -1, fresh);
        assertTrue(fresh.await().contains("success {\"path\":\"/c\"}"));

        status = 500;
        Recorder fromCache = new Recorder();
        ApiHttpUtils.post(base + "/c", this, "", "key-c", CacheMode.REQUEST_FAILED_READ_CACHE, -1, fromCache);
        assertEquals(List.of("before", "cache {\"path\":\"/c\"}", "after {\"path\":\"/c\"}"), fromCache.await());

        Recorder failed = new Recorder();
        ApiHttpUtils.post(base + "/d", this, "", "key-d", CacheMode.REQUEST_FAILED_READ_CACHE, -1, failed);
        assertEquals(List.of("before", "error 500", "after null"), failed.await());

        // IF_NONE_CACHE_REQUEST answers from the cache without asking the server
        int asked = seen.size();
        Recorder cacheOnly = new Recorder();
        ApiHttpUtils.get(base + "/c", this, null, "key-c", CacheMode.IF_NONE_CACHE_REQUEST, -1, cacheOnly);
        assertEquals("cache {\"path\":\"/c\"}", cacheOnly.await().get(1));
        assertEquals(asked, seen.size());
    }
}
