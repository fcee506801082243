/*
 * Builds a paged keyword query of a given type, optionally narrowed by category or by shop. Each
 * of the three constructors reads the saved login state and copies the stored user ID only when
 * logged in. As a result, uid is null for anonymous searches.
 */
package com.welrefen.app.api.model;

import com.welrefen.core.util.SpUtil;

public class ApiNewQuery {
    //keywords	是	搜索关键词
    //page	是	当前页
    //pageSize	是	每页数据条数
    //uid	否	用户ID
    //type	是	类型 1 商品 2 私密出处 3 商品宝宝发育阶段 4 商品辣妈（用户可以跳转到一篇帖子） 5 辣妈宝宝发育阶段
    private String keywords;// true 搜索关键词
    private int page;// true 当前页
    private int pageSize;// true 每页条数
    private String uid;// false 用户UID
    private int queryType;
    private String shop_id;
    private String cat_id;

    /**
     * Plain query: cat_id and shop_id stay null.
     */
    public ApiNewQuery(String keywords, int page, int pageSize, int queryType) {
        this.keywords = keywords;
        this.page = page;
        this.pageSize = pageSize;
        // If login_state is true but no user_id was saved, uid becomes "0" rather than null.
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            this.uid = SpUtil.getInstance().getString("user_id", "0");
        }
        this.queryType = queryType;
    }

    /**
     * Category-scoped query. The String cat_id comes second, and that position is what separates
     * this overload from the shop one, where the String comes last.
     */
    public ApiNewQuery(String keywords, String cat_id, int page, int pageSize, int queryType) {
        this.keywords = keywords;
        this.page = page;
        this.cat_id = cat_id;
        this.pageSize = pageSize;
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            this.uid = SpUtil.getInstance().getString("user_id", "0");
        }
        this.queryType = queryType;
    }

    /**
     * Shop-scoped query; cat_id stays null.
     */
    public ApiNewQuery(String keywords, int page, int pageSize, int queryType, String shopId) {
        this.keywords = keywords;
        this.page = page;
        this.pageSize = pageSize;
        this.shop_id = shopId;
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            this.uid = SpUtil.getInstance().getString("user_id", "0");
        }
        this.queryType = queryType;
    }

}
