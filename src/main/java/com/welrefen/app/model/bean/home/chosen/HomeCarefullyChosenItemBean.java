/*
 * Small entry whose title and thumb also accept the keys recipe_name and coverImg, so one class
 * parses several JSON shapes.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.google.gson.annotations.SerializedName;

public class HomeCarefullyChosenItemBean {

    public String id;

    @SerializedName(value = "title", alternate = {"recipe_name"})
    public String title;
    @SerializedName(value = "thumb", alternate = {"coverImg"})
    public String thumb;
    public String browsers;
}
