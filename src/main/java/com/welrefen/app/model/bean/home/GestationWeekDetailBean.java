/*
 * Pairs a list of navigation items with one week message record.
 */
package com.welrefen.app.model.bean.home;

import java.util.List;

public class GestationWeekDetailBean {
    public List<GestationWeekNavItemBean> nav_list;
    public GestationWeekMessageBean week_message;
}
