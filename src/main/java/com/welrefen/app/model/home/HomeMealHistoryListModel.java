/*
 * One page of past meal records with paging data; each record has an id, title, date range, week
 * and a has_detail String.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class HomeMealHistoryListModel extends BaseModel {

    /**
     * currentPage and totalNumber arrive as Strings while pageSize and totalPage are ints.
     */
    public String currentPage;
    public int pageSize;
    public int totalPage;
    public String totalNumber;
    public List<HomeMealHistoryList> list;

    public static class HomeMealHistoryList extends BaseModel {
        public String id;
        public String title;
        public String date_range;
        public String week;
        public String has_detail;
    }
}
