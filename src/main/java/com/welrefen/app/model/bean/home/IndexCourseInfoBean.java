/*
 * Pairs a more link string with a list of mother course items.
 */
package com.welrefen.app.model.bean.home;

import com.welrefen.app.model.bean.mother.MotherCourseItemBean;

import java.util.List;

public class IndexCourseInfoBean {
    public String more_url;
    public List<MotherCourseItemBean> list;
}
