/*
 * Day-level home data: body measures, page index, a time string plus an endTime long, care
 * reminder text, month, quarter and week ids, and a calendar date split into year, month, day and
 * week.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

/**
 * 保健领养，提醒，时间显示等
 */
public class HomeDayModel extends BaseModel {

    public String id;
    public String sex;
    public String weight;
    public String height;
    public String volume;
    public String growth;
    public int page_index;
    public int page;
    public String time;
    public long endTime;
    public String care_remind;
    public String monthid;
    public String quarterid;
    public String weekid;
    public YearMonthDaysEntity yearMonthDays;

    public static class YearMonthDaysEntity extends BaseModel {
        public int year;
        public int month;
        public int day;
        public int week;
    }
}
