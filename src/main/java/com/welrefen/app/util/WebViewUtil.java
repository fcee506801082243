/*
 * Adds channel and uid query parameters to web page URLs when the URL does not already contain
 * them, reading the channel from UMengUtil and the user id from SpUtil.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.welrefen.core.util.SpUtil;

public class WebViewUtil {
    /**
     * 追加渠道标识
     * @param context
     * @param urlValue
     * @return
     */
    public static String getFormatChannelString(Context context, String urlValue){
        if(TextUtils.isEmpty(urlValue)){
            return urlValue;
        }
        String channel = getValueByName(urlValue, "channel");
        if(TextUtils.isEmpty(channel)){
            channel = UMengUtil.getChannelName(context);
            if(!TextUtils.isEmpty(channel)){
                // Joins with & if a query already exists, otherwise starts one with ?, e.g.
                // "a.com/p" becomes "a.com/p?channel=x".
                if(urlValue.contains("?")) {
                    urlValue += "&channel=" + channel;
                } else {
                    urlValue += "?channel=" + channel;
                }
            }
        }
        return urlValue;
    }

    /**
     * 根据key值获取value字段
     * @param data
     * @param name
     * @return
     */
    public static String getValueByName(String data, String name) {
        String value = "";
        if(!TextUtils.isEmpty(data)){
            // Without a "?", indexOf returns -1, so the whole string is scanned as the query.
            String str = data.substring(data.indexOf("?") + 1);
            String[] strs = str.split("&");
            for(String s : strs){
                if(s.contains(name) && s.contains("=")){
                    // The key must match exactly, so "uid" does not match "puid=5"; the first
                    // match wins, e.g. "x?a=1&uid=7" gives "7".
                    if(name.equals(s.split("=")[0])){
                        value = s.replace(name+"=","");
                        break;
                    }
                }
            }
        }
        return value;
    }

    /**
     * 追加uid 用户id
     * @param urlValue
     * @return
     */
    public static String getFormatUserIdString(String urlValue){
        if(TextUtils.isEmpty(urlValue)){
            return urlValue;
        }
        String uid = getValueByName(urlValue, "uid");
        if(TextUtils.isEmpty(uid)) {
            // "0" is passed as the fallback, so a user with no stored id can still get uid=0
            // appended.
            String user_id = SpUtil.getInstance().getString("user_id", "0");
            if (!TextUtils.isEmpty(user_id)) {
                if (urlValue.contains("?")) {
                    urlValue += "&uid=" + user_id;
                } else {
                    urlValue += "?uid=" + user_id;
                }
            }
        }
        return urlValue;
    }
}
