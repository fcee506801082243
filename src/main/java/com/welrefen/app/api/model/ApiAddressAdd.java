/*
 * All fields are public and there is only the default constructor, so callers set each value
 * directly before use.
 */
package com.welrefen.app.api.model;

public class ApiAddressAdd {
    public String id;
    public String consignee;
    public String mobile;
    public int province_id;
    public int city_id;
    public int county_id;
    public String address;
    public int is_default;
}
