/*
 * Carries a type, an int timestamp and entries with a title, an action, two long dates, a finished
 * flag and a week.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class ToolScheduleListModel extends BaseModel {
    public int type;
    public int timestamp;
    public List<ListEntity> list;

    public static class ListEntity extends BaseModel {
        public String title;
        public String action;
        public long actuallyDate;
        public long recommendDate;
        public boolean isFinished;
        public int week;
    }

}
