/*
 * One page of recipe search results with int paging counts; each result holds an id, recipe name,
 * introduction and thumbnail.
 */
package com.welrefen.app.model.home;

import java.util.List;

public class MealSearchListBean {

    public int currentPage;
    public int pageSize;
    public int totalPage;
    public int totalNumber;

    public List<MealSearchListBean.ListEntity> list;

    public static class ListEntity {

        public int id;
        public String recipe_name;
        public String introduction;
        public String thumb;
    }
}
