/*
 * Holds one try-out record: a status, three ids, a title, a long creation time and a thumbnail.
 */
package com.welrefen.app.model.bean.tryout;

import com.google.gson.annotations.SerializedName;

public class TryoutRecordItemBean {

    public int status;
    /**
     * Gson accepts either report_id or id for this field.
     */
    @SerializedName(alternate = "id", value = "report_id")
    public String report_id;
    public String request_id;
    public String product_id;
    public String title;
    public long create_time;
    public String thumb;
}
