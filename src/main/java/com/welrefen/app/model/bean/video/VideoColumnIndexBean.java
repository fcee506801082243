/*
 * Two lists of column entries, under like_blank_list and native_blank_list.
 */
package com.welrefen.app.model.bean.video;

import java.util.List;

public class VideoColumnIndexBean {
    public List<VideoColumnIndexItemBean> like_blank_list;
    public List<VideoColumnIndexItemBean> native_blank_list;
}
