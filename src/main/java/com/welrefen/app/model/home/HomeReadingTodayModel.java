/*
 * Today's reading block: a date value and two lists of HomeDailyModel items, one for the
 * encyclopedia and one for knowledge.
 */
package com.welrefen.app.model.home;

import com.google.gson.annotations.SerializedName;
import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 今日热读
 */
public class HomeReadingTodayModel extends BaseModel {

    public long date_info;

    /**
     * 百科
     */
    public List<HomeDailyModel> baike;

    /**
     * Gson fills this list from either the "knowledge_new" key or the "data_list" key.
     */
    @SerializedName(
            value = "knowledge_new",alternate="data_list" )
    public List<HomeDailyModel> knowledge_new;
}
