/*
 * One video record on the search item base type, read by Gson; its description accepts four JSON
 * keys and getItemType supplies a default row type when none is sent.
 */
package com.welrefen.app.model.bean.video;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;
import com.welrefen.app.model.tool.BedtimeStoryBean;

import java.util.List;

/**
 * 视频列表bean.
 */

public class VideoItemBean extends SearchItemTypeBean {

    /**
     * title : 我们为什么会发脾气？
     * category_title :小小说客
     * main_title : 如何表达愤怒？
     * child_num : 0
     * play_time : 2929
     * click : 610144
     * id : 5be1fdea-d668-4edb-b4ce-a6e8095f3a90
     */

    @SerializedName(value = "short_desc", alternate = {"introduce", "desc","slogan"})
    public String short_desc ;

    /**
     * Stays 0 when the JSON has no itemType, which getItemType then turns into row type 3.
     */
    public int itemType;
    public String expert_id;
    public String title;
    public String catid;
    public String category_title;
    public String main_title;
    /**
     * Counts such as child_num, play_time and click stay strings even though the sample above
     * shows numbers.
     */
    public String child_num;
    public String picture;
    public String expert_thumb;
    public String play_time;
    public String expert_name;
    public String click;
    public String click_multiple;
    public String id;
    public String url;
    public String iden_tags;


    public String period;
    public String category_id;
    public String category_icon;
    public String category_logo;
    public List<BedtimeStoryBean> child_play_list;
    public String data_source_code;

    /**
     * Maps 0 to 3 and keeps any other value, so 0 gives 3 and 5 gives 5.
     */
    @Override
    public int getItemType() {
        return itemType == 0 ? 3 : itemType;
    }


}
