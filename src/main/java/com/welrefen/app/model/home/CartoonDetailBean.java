/*
 * Full detail of one comic article: id, title, views, support count and state, and publish time;
 * the ids of the neighbouring articles; share link, text and picture; and the picture list,
 * comment list and tags.
 */
package com.welrefen.app.model.home;

import com.welrefen.app.model.note.NoteCommentListBean;
import com.welrefen.core.model.BaseModel;

import java.util.List;

public class CartoonDetailBean extends BaseModel {

    public String id;                    // 文章ID
    public String title;                 // 文章标题
    public String views;                 // 浏览数
    public String pre_id;                // 上一篇文章id
    public String next_id;               // 下一篇文章id
    public int support;                  // 支持数
    public int is_support;               // 是否支持
    public long create_time;				// 文章发表时间

    public String share_url;            // 分享链接
    public String share_content;        // 分享内容
    public String share_pic;       // 分享图标

    /**
     * Reuses AtlasItemModel, so each picture's link may arrive under "url" or "pic_url".
     */
    public List<AtlasItemModel> pictures;    // 漫画集
    public NoteCommentListBean comment_list;   // 评论
    public List<AtlasTagItemModel> tags;  // 标签

}
