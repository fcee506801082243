/*
 * List of video categories, each with id, title, icon and description.
 */
package com.welrefen.app.model.home;

import java.util.List;

public class VideoCategoryModel {
    public List<CategoryListEntity> category_list;

    public static class CategoryListEntity {
        public String id;
        public String title;
        public String category_icon;
        public String jbb_desc;
    }
}
