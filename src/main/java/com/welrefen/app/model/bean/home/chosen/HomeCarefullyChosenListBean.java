/*
 * Module record for the chosen feed that Gson fills from many JSON shapes: alternate keys map
 * topicTitle, cUrl, articleList, child_num and others onto one field each, and list holds the
 * module's child items.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCarefullyChosenListBean {

    public String id;


    public String name;

    @SerializedName(value = "title", alternate = {"topicTitle"})
    public String title;

    @SerializedName(value = "virtualSaleCount", alternate = {"sale_count"})
    public int virtualSaleCount;

    /**
     * Uses the same alternate key set as the course card, so type reads the same keys in both.
     */
    @SerializedName(value = "type", alternate = {"use_card", "areaId","showType"})
    public int type;

    @SerializedName(value = "thumb", alternate = {"coverImg", "picture", "imageUrl"})
    public String thumb;
    @SerializedName(value = "courseMediaCount", alternate = {"child_num"})
    public int courseMediaCount;
    public String catname;


    public String cat_id;

    public String category_title;
    public String category_logo;
    public String category_icon;
    public String eatIntro;
    public int is_eat;
    public String correct;
    public String participate;

    @SerializedName(value = "url", alternate = {"cUrl"})
    public String url;

    @SerializedName(value = "list", alternate = "articleList")
    public List<HomeCarefullyChosenItemBean> list;

    public String play_time;
    public String wapLink;//首页模块的跳转
    public String com_url;

    /**
     * Four keys feed short_desc; if a JSON object carries several, the last one read wins, so
     * info_desc followed by sub_title leaves sub_title's text.
     */
    @SerializedName(value = "short_desc", alternate = {"info_desc", "introduction", "sub_title"})
    public String short_desc;

    public String adId;
    public String dataId;
    public String dataType;

    public String dataImgUrl;

}
