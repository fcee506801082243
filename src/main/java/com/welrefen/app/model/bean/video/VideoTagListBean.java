/*
 * A titled tag group: an int type, its type_name and its list of tags.
 */
package com.welrefen.app.model.bean.video;

import java.util.List;

public class VideoTagListBean {

    /**
     * type : 1
     * type_name : 热门在线
     */

    public int type;
    public String type_name;
    public List<VideoTagBean> tags;
}
