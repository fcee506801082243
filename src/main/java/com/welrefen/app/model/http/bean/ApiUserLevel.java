/*
 * Request values for a user level rule, given by rule id alone or with start and end times as
 * strings.
 */
package com.welrefen.app.model.http.bean;

public class ApiUserLevel {

    /**
     * 等级
     */
    public String rule_id;

    /**
     * 开始时间
     */
    public String start_time;

    /**
     * 结束时间
     */
    public String end_time;

    /**
     * start_time and end_time stay null with this constructor.
     */
    public ApiUserLevel(String rule_id) {
        this.rule_id = rule_id;
    }

    public ApiUserLevel(String rule_id, String start_time, String end_time) {
        this.rule_id = rule_id;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}
