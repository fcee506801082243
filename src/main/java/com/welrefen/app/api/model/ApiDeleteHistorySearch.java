/*
 * Builds a delete-history request and attaches the stored user ID only when the saved login state
 * says the user is logged in.
 */
package com.welrefen.app.api.model;

import com.welrefen.core.util.SpUtil;

public class ApiDeleteHistorySearch {
    //uid	否	用户ID（不用登录的直接不传）
    //keyword	否	搜索关键词（传值就是删除当前搜索关键词）
    private int uid;
    private String keywords;

    public ApiDeleteHistorySearch(String keywords) {
        // When logged out, uid keeps the int default 0. When logged in, a stored "user_id" of "42"
        // becomes uid 42, and a non-numeric stored value makes parseInt throw
        // NumberFormatException.
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            this.uid = Integer.parseInt(SpUtil.getInstance().getString("user_id", "0"));
        }
        this.keywords = keywords;
    }
}
