/*
 * Holds a subject collection header with share link and its list of subject summaries.
 */
package com.welrefen.app.model.bean.home.subject;

import java.util.List;

public class SubjectThumbIndexBean {
    public String title;
    public String content;
    public String coverImg;
    public String articles;
    public String vmBrowsers;
    public String topicShareUrl;
    public List<SubjectItemBean> topicList;
}
