/*
 * Paging query for calendar events that adds a state filter, and optionally a start time and date
 * time, to ApiCommonPage's page and page size.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

public class ApiCalendarEventList extends ApiCommonPage {

    public int state;
    private long start_time;
    private long date_time;

    /**
     * start_time and date_time stay 0 with this constructor.
     */
    public ApiCalendarEventList(int page, int pageSize, int state) {
        super(page, pageSize);
        this.state = state;
    }

    public ApiCalendarEventList(int page, int pageSize, int state, long start_time, long date_time) {
        super(page, pageSize);
        this.state = state;
        this.start_time = start_time;
        this.date_time = date_time;
    }
}
