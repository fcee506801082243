/*
 * Plain data holder for one baby growth entry; every field is public and mutable.
 */
package com.welrefen.app.model.bean.home;

public class BabyGrowthItemBean {
    public int id;
    public int weekid;
    public String stage;
    public String growth;
    public String url;
    public String care_remind;
    public boolean show_detail;
}
