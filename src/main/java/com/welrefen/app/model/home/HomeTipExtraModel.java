/*
 * Holds one int that Gson reads from a "period" key or an "id" key.
 */
package com.welrefen.app.model.home;

import com.google.gson.annotations.SerializedName;

public class HomeTipExtraModel {
    @SerializedName(value="period",alternate="id")
    public int period;
}
