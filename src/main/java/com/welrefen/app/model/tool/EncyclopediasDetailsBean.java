/*
 * Encyclopedia entry detail: dict_info gives the entry name and its paragraphs, and five lists
 * give related entries, related articles, tools, comics and videos. No field here gets a default
 * value, so any list that was never set stays null and must be checked before use.
 */
package com.welrefen.app.model.tool;

import java.util.List;

/**
 * 百科词条详情：内容段落、相关百科、相关知识、相关工具、漫画、视频
 */
public class EncyclopediasDetailsBean {
    /**
     * Holds the entry's own text; the other fields only point outward to related content.
     */
    private DictInfoBean dict_info;
    private List<RelatedBaikeBean> related_baike;
    private List<RelatedKnowledgeBean> related_knowledge;
    private List<ToolsBean> tools;
    private List<ComicsBean> comics;
    private List<VideosBean> videos;

    public DictInfoBean getDict_info() {
        return dict_info;
    }

    public List<RelatedBaikeBean> getRelated_baike() {
        return related_baike;
    }

    public List<RelatedKnowledgeBean> getRelated_knowledge() {
        return related_knowledge;
    }

    public List<ToolsBean> getTools() {
        return tools;
    }

    public List<ComicsBean> getComics() {
        return comics;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    /**
     * Entry name plus its paragraphs, in list order.
     */
    public static class DictInfoBean {
        private String dict_name;
        private List<DictContentBean> dict_content;

        public String getDict_name() {
            return dict_name;
        }

        public List<DictContentBean> getDict_content() {
            return dict_content;
        }

        /**
         * One paragraph; last marks the final paragraph of the entry (set when the rows are built).
         */
        public static class DictContentBean {
            private String content;
            /**
             * Starts false, and setLast is the only way to change it, so the final paragraph stays
             * unmarked until it is set.
             */
            private boolean last;

            public String getContent() {
                return content;
            }

            public boolean getLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }
    }

    /**
     * Related entry with both a row id and a dictionary id, kept as two separate values.
     */
    public static class RelatedBaikeBean {
        private String id;
        private String dict_id;
        private String dict_name;

        public String getId() {
            return id;
        }

        public String getDict_id() {
            return dict_id;
        }

        public String getDict_name() {
            return dict_name;
        }
    }

    /**
     * Related article reduced to its id and title.
     */
    public static class RelatedKnowledgeBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A tool is named in two forms and has a picture, with no id or link.
     */
    public static class ToolsBean {
        private String tool_name;
        private String tool_name_en;
        private String tool_picture;

        public String getTool_name() {
            return tool_name;
        }

        public String getTool_name_en() {
            return tool_name_en;
        }

        public String getTool_picture() {
            return tool_picture;
        }
    }

    /**
     * Comic item with a link and a view count kept as a string.
     */
    public static class ComicsBean {
        private String id;
        private String title;
        private String thumb;
        private String views;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getViews() {
            return views;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Video item; play_time is text as received, not a parsed duration.
     */
    public static class VideosBean {
        private String title;
        private String short_desc;
        private String picture;
        private String play_time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public String getPicture() {
            return picture;
        }

        public String getPlay_time() {
            return play_time;
        }

        public String getUrl() {
            return url;
        }
    }
}
