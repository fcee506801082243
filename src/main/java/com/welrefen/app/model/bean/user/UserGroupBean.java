/*
 * Holds one user level group read from JSON: gid, name, photo, experience bounds and is_show.
 */
package com.welrefen.app.model.bean.user;

import com.google.gson.annotations.SerializedName;
import com.welrefen.core.model.BaseModel;

public class UserGroupBean extends BaseModel {
    public int gid;
    public String gname;
    public String gphoto;
    /**
     * Filled from "high" or "empirical_high" and written back by Gson as "high"; low below works
     * the same way with its own two keys.
     */
    @SerializedName(value = "high", alternate = {"empirical_high"})
    public int high;
    @SerializedName(value = "low", alternate = {"empirical_low"})
    public int low;
    public int empirical;        //该等级经验值范围上下限，用于计算当前等级进度
    public int empirical_next;        //该等级经验值范围上下限，用于计算当前等级进度

    public int is_show;

}
