/*
 * Data holder whose Gson annotations map snake_case JSON keys onto camelCase fields, while
 * create_time and the rest keep their JSON names.
 */
package com.welrefen.app.model.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeNurtureTabloidItemBean {

    public String id;
    public String title;
    public String thumb;
    public String intro;
    @SerializedName("target_type")
    public int targetType;
    @SerializedName("target_data")
    public String targetData;
    public long create_time;
    @SerializedName("message_id")
    public String messageId;
    public String url;
}
