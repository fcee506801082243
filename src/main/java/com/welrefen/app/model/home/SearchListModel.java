/*
 * Search result list whose rows implement MultiItemEntity, so a multi-type list adapter picks each
 * row's layout from itemType.
 */
package com.welrefen.app.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 搜索结果列表；itemType 0 资讯，1 百科，2 多图
 */
public class SearchListModel {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements MultiItemEntity {
        /**
         * Has no setter; its value comes only from the data the object is built from, and an unset
         * value is 0.
         */
        private int itemType;
        private String highlightTitle;
        private String views;
        /**
         * Picture rows carry only image links here.
         */
        private List<PictureEntity> pictureList;

        public String getHighlightTitle() {
            return highlightTitle;
        }

        public String getViews() {
            return views;
        }

        public List<PictureEntity> getPictureList() {
            return pictureList;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    public static class PictureEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
