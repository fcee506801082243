/*
 * Turns one base image URL into three resized variants by appending a resize query: width 200,
 * height 500 and width 1500.
 */
package com.welrefen.app.model.bean.note;

import com.welrefen.core.model.BaseModel;

public class NoteImageItemBean extends BaseModel {

    public NoteImageItemBean(String url) {
        this.micro = url + "?x-oss-process=image/resize,w_200";
        this.small = url + "?x-oss-process=image/resize,h_500";
        this.big = url + "?x-oss-process=image/resize,w_1500";
    }

    public String micro;
    public String small;
    public String big;
}
