/*
 * Holds one try-out product in flat form: ids, titles, product price strings, content rows, long
 * time stamps, counters, a double fee and a share URL.
 */
package com.welrefen.app.model.bean.tryout;

import java.util.List;

public class TryoutDetailProductBean {

    public String id;
    public String product_id;
    public int request_num;
    public String title;
    public String thumb;
    public String product_name;
    public String product_thumb;
    public String product_url;
    public String product_price;
    public String product_original_price;
    /**
     * Each row is a TryoutDetailContentItemBean, whose getItemType narrows the type to 1 or 2.
     */
    public List<TryoutDetailContentItemBean> content;
    public long create_time;
    public long update_time;
    public long start_time;
    public long end_time;
    public int status;
    public double try_fee;
    public String price;
    public int report_num;
    public int extract_num;
    /**
     * total_num is a String here, while TryoutProductItemBean holds it as an int.
     */
    public String total_num;
    public String number_periods;
    public int is_applied;
    public int review_num;
    public String share_url;

}
