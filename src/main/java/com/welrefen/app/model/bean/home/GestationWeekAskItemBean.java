/*
 * Plain data holder for a question entry; its id is kept as a string.
 */
package com.welrefen.app.model.bean.home;

public class GestationWeekAskItemBean {
    public String thumb;
    public String q_title;
    public String q_answer;
    public String id;
    public String share_url;
    public String jump_url;
}
