// Stand-in for OkGo 2.x (com.lzy.okgo.cookie.store.PersistentCookieStore): keeps the cookies servers set,
// in SharedPreferences (one string set per host) so they outlive the process, and sends them back with
// matching requests. Needs OkGo.init first.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {

    private static final String PREFS_NAME = "okgo_cookie";

    private final SharedPreferences mPrefs;
    /** host -> (name@domain@path -> cookie) */
    private final Map<String, Map<String, Cookie>> mCookies = new HashMap<>();

    public PersistentCookieStore() {
        mPrefs = OkGo.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(entry.getKey()).build();
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) {
                    hostCookies(entry.getKey()).put(key(cookie), cookie);
                }
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> stored = hostCookies(url.host());
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                stored.remove(key(cookie));
            } else {
                stored.put(key(cookie), cookie);
            }
        }
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : stored.values()) {
            if (cookie.persistent()) {
                texts.add(cookie.toString());
            }
        }
        mPrefs.edit().putStringSet(url.host(), texts).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Every stored host's cookies are tried with Cookie.matches, and expired ones are skipped
        // but kept in memory and in preferences; OkGo's store returns only the cookies saved under
        // the request's own host and removes the expired ones.
        for (Map<String, Cookie> stored : mCookies.values()) {
            for (Cookie cookie : stored.values()) {
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> stored = mCookies.get(host);
        if (stored == null) {
            stored = new LinkedHashMap<>();
            mCookies.put(host, stored);
        }
        return stored;
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
    }
}
