/*
 * Defines the two halves of a comment-list screen. The Presenter loads a page of comments for a
 * related id and type, pages further, posts comments and likes. The View receives each result back
 * through a matching callback: setData, setMoreData, addSuccess, supportSuccess and onNoteEvent.
 */
package com.welrefen.app.module.common.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteCommentItemBean;

import java.util.List;

public interface CommonCommentListContract extends BasePresenter {
    interface View extends BaseView{
        //设置评论列表
        void setData(List<NoteCommentItemBean> data);

        //续加数据
        void setMoreData(List<NoteCommentItemBean> data);
        //添加评论成功
        void addSuccess(EmptyBean result);
        void supportSuccess(EmptyBean result);

        //笔记事件回调
        void onNoteEvent(RxNoteEvent event);
    }
    interface Presenter extends BasePresenter<View> {
        void loadData(String relatedId,String relatedType);
        void addComment(String relatedId,String comment);
        //加载更多数据
        void loadMoreData();

        /**
         * count is the like count before the tap. On success the presenter reports count plus one,
         * with the same position and id, through supportSuccess.
         */
        void addSupport(String relatedId,int position,String relatedType,int count);
    }
}
