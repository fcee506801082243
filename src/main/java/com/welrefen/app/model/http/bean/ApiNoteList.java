package com.welrefen.app.model.http.bean;

/**
 * Has no constructor. Callers fill the public fields directly; unset ints stay 0 and strings stay
 * null.
 */
public class ApiNoteList {

    public int cat_id;//文章分类
    public String show_type;//排序
    public String last_refresh;//刷新时间戳
    public int page;//第几页
    public int pageSize; //每页数量
    public String topic_id;//话题ID
}
