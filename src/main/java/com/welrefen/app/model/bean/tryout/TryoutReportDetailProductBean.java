/*
 * Holds a product's name, thumbnail, URL, price and original price as strings.
 */
package com.welrefen.app.model.bean.tryout;

public class TryoutReportDetailProductBean {

    public String product_name;
    public String product_thumb;
    public String product_url;
    public String product_price;
    public String product_original_price;
}
