/*
 * Wraps a single public pid string that is set once through the constructor.
 */
package com.welrefen.app.api.model.tool;

/**
 * 故事首页
 */

public class ApiBedtimeList {

    public String pid; // 关键词

    public ApiBedtimeList(String pid) {
        this.pid = pid;
    }
}
