/*
 * Knowledge article detail: two page links, a thumbnail and intro, one page of comments, a
 * recommended-reading list and banner ads.
 */
package com.welrefen.app.model.tool;

import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeDetailRecommendItemBean;
import com.welrefen.app.model.note.NoteCommentItemBean;

import java.util.List;

/**
 * 知识详情：正文与分享页地址、评论、推荐阅读、广告
 */
public class KnowledgeDetailBean {
    private String html_detail;
    private String html_share;
    private String thumb;
    private String intro;
    private CommonListItem<NoteCommentItemBean> commentList;
    private List<ToolKnowledgeDetailRecommendItemBean> interestList;
    /**
     * ad_list is the only public field and has no getter, so it is read directly; every other
     * field is read-only through its getter.
     */
    public List<BannerItemBean> ad_list;

    public String getHtml_detail() {
        return html_detail;
    }

    public String getHtml_share() {
        return html_share;
    }

    public String getThumb() {
        return thumb;
    }

    public String getIntro() {
        return intro;
    }

    public CommonListItem<NoteCommentItemBean> getCommentList() {
        return commentList;
    }

    public List<ToolKnowledgeDetailRecommendItemBean> getInterestList() {
        return interestList;
    }
}
