/*
 * Generic Gson page wrapper that holds paging counts, a list of T, and coupon usage counts mapped
 * from differently named keys.
 */
package com.welrefen.app.model.bean.common;

import com.google.gson.annotations.SerializedName;
import com.welrefen.core.model.BaseModel;

import java.util.List;

public class CommonListItem<T> extends BaseModel{
    public String last_refresh;
    public int totalPage;
    public int currentPage;
    public int update_count;
    public String banner;
    public int pageSize;
    @SerializedName(value = "totalNumber",alternate = "totalNum")
    public int totalNumber;
    /**
     * list accepts many server key names, so one wrapper type serves each of those endpoints; T
     * must match the shape of the elements.
     */
    @SerializedName(value = "list",alternate = {"myApplyRecordList"
            , "myTryReportList", "tryReportList"
            ,"video_list","winnings","products","couponMemberList"
            ,"memberCourseList"})
    public List<T> list;
    /**
     * The Java names differ from the JSON keys: unusedNumber fills canUse, usedNumber fills used,
     * and expiredNumber fills expired.
     */
    @SerializedName("unusedNumber")
    public int canUse;
    @SerializedName("usedNumber")
    public int used;
    @SerializedName("expiredNumber")
    public int expired;
    public int type;
}
