/*
 * Carries a type, an int timestamp and a list of entries. Each entry has a month, a title, two
 * long dates, a finished flag, and action items with a title and subtitle.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 疫苗接种
 */
public class ToolVaccinationListModel extends BaseModel
{
    public int type;
    public int timestamp;

    public List<ListEntity> list;

    public static class ListEntity extends BaseModel
    {
        public int month;
        public String title;
        public long actuallyDate;
        public long recommendDate;
        public boolean isFinished;
        public List<ActionEntity> action;

        public static class ActionEntity extends BaseModel
        {
            public String title;
            public String subtitle;

        }
    }
}
