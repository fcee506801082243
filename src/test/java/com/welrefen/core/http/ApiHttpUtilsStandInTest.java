/*
 * Starts a StandIn server, points the HostRedirectInterceptor system property at its address and
 * initialises ApiHttpUtils, so the app's posts are answered locally. post sends a body the way the
 * screens do, then polls the main looper until the callback has stored a response or an error. The
 * test pages through the article list and checks the codes that two other endpoints return.
 */
package com.welrefen.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.welrefen.app.api.model.discovery.ApiDiscoveryList;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.discovery.DiscoveryArticleItemBean;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

/** The app's OkGo calls (ApiHttpUtils) reach the stand-in through the welrefen.backend setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiHttpUtilsStandInTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StandIn server;

    @Before
    public void setUp() {
        server = StandIn.start(0);
        // Set before init and every request, and cleared again in tearDown so it does not carry
        // over into other tests.
        System.setProperty(HostRedirectInterceptor.PROPERTY, server.baseUrl());
        ApiHttpUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostRedirectInterceptor.PROPERTY);
        server.stop();
    }

    /** Posts as the screens do and waits on the main looper for the answer. */
    private <T> ApiResponse<T> post(String url, String json, Type type) throws InterruptedException {
        // One slot shared with the anonymous callback: it holds the response, the exception, or
        // null while no answer has come.
        final Object[] result = new Object[1];
        ApiHttpUtils.post(url, this, json, new AbsCallback<ApiResponse<T>>() {
            @Override
            public ApiResponse<T> convertSuccess(Response response) throws Exception {
                // The full ApiResponse<T> type is needed here, because Gson reads the generic data
                // type from it.
                return new Gson().fromJson(response.body().string(), type);
            }

            @Override
            public void onSuccess(ApiResponse<T> r, Call call, Response response) {
                result[0] = r;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                result[0] = e;
            }
        });
        // At most 500 rounds of 10 ms, about five seconds; each round runs whatever callbacks were
        // posted to the main looper.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // On a timeout or an error, the failure message shows null or the exception.
        assertTrue(String.valueOf(result[0]), result[0] instanceof ApiResponse);
        @SuppressWarnings("unchecked")
        ApiResponse<T> r = (ApiResponse<T>) result[0];
        return r;
    }

    @Test
    public void pagedListAndLoginCheckComeFromTheStandIn() throws InterruptedException {
        Type articles = new TypeToken<ApiResponse<CommonListItem<DiscoveryArticleItemBean>>>() { }.getType();
        // The 10 sets the page size and the last argument the page number, as the later call with
        // totalPage shows.
        ApiResponse<CommonListItem<DiscoveryArticleItemBean>> first = post("http://app.shop.example/index.php/V3/HfxArticle/articleList",
                GsonConvertUtil.toJson(new ApiDiscoveryList("1", 10, 1)), articles);
        assertEquals(0, first.code);
        assertEquals(10, first.data.list.size());
        assertTrue(first.data.totalPage >= 3);
        ApiResponse<CommonListItem<DiscoveryArticleItemBean>> last = post("http://app.shop.example/index.php/V3/HfxArticle/articleList",
                GsonConvertUtil.toJson(new ApiDiscoveryList("1", 10, first.data.totalPage)), articles);
        // Example: 25 items in 3 pages leave 25 − 10 × 2 = 5 on the last page.
        assertEquals(first.data.totalNumber - 10 * (first.data.totalPage - 1), last.data.list.size());

        ApiResponse<Object> wish = post("https://app.example/index.php/V3/Wish/getInviteData", "",
                new TypeToken<ApiResponse<Object>>() { }.getType());
        assertEquals(0, wish.code);
        ApiResponse<Object> home = post("http://api.example/index.php/V3/Wish/home", "", new TypeToken<ApiResponse<Object>>() { }.getType());
        // -2000 is the code that the login check answers with.
        assertEquals(-2000, home.code);
    }
}
