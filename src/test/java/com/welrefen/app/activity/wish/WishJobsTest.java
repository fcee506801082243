package com.welrefen.app.activity.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrefen.app.AppDriver;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class WishJobsTest {

    /** A request to the stand-in as the stored login (to prepare records); returns the body. */
    static String call(String path, String json) throws Exception {
        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/" + path)
                .header("token", SpUtil.getInstance().getString("user_token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    /** Logs a seed user in on the stand-in and stores the login as LoginActivity does. */
    static void login(String mobile) throws Exception {
        String body = call("index.php/V3/User/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}");
        ApiResponse<UserInfoModel> r = new Gson().fromJson(body, new TypeToken<ApiResponse<UserInfoModel>>() { }.getType());
        SpStateUtil.saveUserInfo(r.data);
        SpUtil.getInstance().putBoolean("login_state", true);
    }

    private static AppDriver open(Class<?> cls) {
        return AppDriver.start(WishActivity.class, new Intent(RuntimeEnvironment.getApplication(), WishActivity.class));
    }

    @Test
    public void collectsTheDailyWaterDropsInTheWishPool() throws Exception {
        login("13800138002");
        call("index.php/V3/Wish/post", "{\"desire_id\":2,\"prize_id\":3,\"message\":\"宝宝健康\"}");
        AppDriver app = open(WishActivity.class);
        // 第一次进入：四页引导层，点完后加载心愿首页
        app.tap("img_wish_guidepage_1").tap("img_wish_guidepage_2").tap("img_wish_guidepage_3").tap("img_wish_guidepage_4");
        System.out.println(app.screen());
        assertEquals("宝宝夜里总哭闹怎么办", ((TextView) app.find("text_desire_name", null)).getText().toString());
        ViewGroup drops = (ViewGroup) app.find("rrl_waterdrops", null);
        assertEquals(3, drops.getChildCount());
        drops.getChildAt(0).performClick();
        app.settle();
        System.out.println(app.screen());
        assertEquals("10", ((TextView) app.find("txt_water_droplets", null)).getText().toString());
        assertEquals(2, drops.getChildCount());
        assertEquals("10%", ((TextView) app.find("txt_wish_progress_num", null)).getText().toString());
        app.finishAll();
    }
}
