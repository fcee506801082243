/*
 * Week introduction data: a HomeWeekModel week message plus a list of navigation entries, each
 * with time, type, title and link.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class WeekIntroModel extends BaseModel {

    public HomeWeekModel week_message;
    public List<NavListEntity> nav_list;

    public static class NavListEntity {

        public int time;
        public int type;
        public String title;
        public String url;
    }
}
