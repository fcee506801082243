/*
 * Holds one subject summary plus an offline flag and favorite id.
 */
package com.welrefen.app.model.bean.home.subject;

import com.google.gson.annotations.SerializedName;

public class SubjectItemBean {
    public String id;
    public String title;
    /**
     * Accepts either coverImg or thumb, the reverse of SubjectDetailBean, where thumb is primary
     * and coverImg the alternate.
     */
    @SerializedName(value = "coverImg", alternate = {"thumb"})
    public String coverImg;
    public String articles;
    public String vmBrowsers;
    public int isOffline;
    public String favoriteId;
}
