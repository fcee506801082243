package com.welrefen.app.model.bean.mother;

/**
 * 课程分类
 */

public class MotherCourseCateItemBean {
    /**
     * The id is a String, so compare it with equals, not ==.
     */
    public String id; //	分类ID
    public String catName;// string	分类名字
    public String thumb; //	分类封面
    public String intro; // 分类描述
}
