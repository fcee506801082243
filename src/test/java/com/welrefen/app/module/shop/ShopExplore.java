package com.welrefen.app.module.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrefen.app.AppDriver;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Scratch console for the shop helper (not a test): start CLASS [k=v|k:i=1|k:b=true], login MOBILE, tap, type, scroll, back. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class ShopExplore {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ShopExplore.class);
        for (Failure f : result.getFailures()) f.getException().printStackTrace();
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        AppDriver app = null;
        for (String line; (line = in.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            if (p[0].isEmpty()) continue;
            if (p[0].equals("quit")) break;
            System.out.println("> " + line);
            try {
                switch (p[0]) {
                    case "login": {
                        AppDriver.start(Activity.class, new Intent()).finishAll();
                        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/index.php/V3/User/login")
                                .post(RequestBody.create(MediaType.parse("application/json"), "{\"mobile\":\"" + p[1] + "\",\"password\":\"123456\"}")).build();
                        String body = new OkHttpClient().newCall(req).execute().body().string();
                        ApiResponse<UserInfoModel> r = new Gson().fromJson(body, new TypeToken<ApiResponse<UserInfoModel>>() { }.getType());
                        SpStateUtil.saveUserInfo(r.data);
                        SpUtil.getInstance().putBoolean("login_state", true);
                        continue;
                    }
                    case "sp": SpUtil.getInstance().putString(p[1], p.length > 2 ? p[2] : ""); continue;
                    case "start": {
                        @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(p[1]);
                        Intent it = new Intent(RuntimeEnvironment.getApplication(), c);
                        for (int i = 2; i < p.length; i++) {
                            String[] kv = p[i].split("=", 2);
                            if (kv[0].endsWith(":i")) it.putExtra(kv[0].substring(0, kv[0].length() - 2), Integer.parseInt(kv[1]));
                            else if (kv[0].endsWith(":b")) it.putExtra(kv[0].substring(0, kv[0].length() - 2), Boolean.parseBoolean(kv[1]));
                            else it.putExtra(kv[0], kv[1]);
                        }
                        app = AppDriver.start(c, it);
                        break;
                    }
                    case "tap": app.tap(p[1]); break;
                    case "type": app.type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "scroll": { View v = app.find(p[1], null); ((RecyclerView) v).scrollBy(0, (p.length > 2 ? Integer.parseInt(p[2]) : 1) * v.getHeight()); break; }
                    case "back": app.back(); break;
                    case "count": { RecyclerView v = (RecyclerView) app.find(p[1], null); System.out.println("items=" + (v.getAdapter() == null ? -1 : v.getAdapter().getItemCount()) + " children=" + v.getChildCount() + " h=" + v.getHeight() + " lm=" + v.getLayoutManager()); break; }
                    case "get": { Request q = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/" + p[1]).header("token", SpUtil.getInstance().getString("user_token", "")).build(); System.out.println(new OkHttpClient().newCall(q).execute().body().string()); continue; }
                    case "tok": System.out.println("token=" + SpUtil.getInstance().getString("user_token", null) + " login=" + SpUtil.getInstance().getBoolean("login_state", false)); continue;
                    case "store": System.out.println(AppDriver.SERVER.store().seed(p[1])); continue;
                    default: break;
                }
            } catch (Throwable e) {
                System.out.println("! " + e);
                for (StackTraceElement s : e.getStackTrace()) if (s.getClassName().startsWith("com.welrefen")) System.out.println("    at " + s);
                if (e.getCause() != null) System.out.println("  cause " + e.getCause());
            }
            if (app != null) System.out.print(app.settle().screen());
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        if (app != null) app.finishAll();
    }
}
