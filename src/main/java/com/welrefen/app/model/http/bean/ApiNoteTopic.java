/*
 * Query for a topic by name that keeps its own page and pageSize fields instead of using
 * ApiCommonPage.
 */
package com.welrefen.app.model.http.bean;

public class ApiNoteTopic {

    public String topic_name;

    public int page;//第几页
    public int pageSize; //每页数量

    public ApiNoteTopic(String topic_name, int page, int pageSize) {
        this.topic_name = topic_name;
        this.page = page;
        this.pageSize = pageSize;
    }
}
