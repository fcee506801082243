/*
 * Declares the contract for one comment's detail page. The presenter loads the comment and further
 * pages, supports, replies and deletes. The view gets the bean, more data and the result of each
 * action.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.note.NoteCommentDetailBean;

/**
 * 笔记评论详情
 */

public interface NoteCommentDetailContract extends BasePresenter {

    interface View extends BaseView {

        void setData(NoteCommentDetailBean bean);

        void setMoreData(NoteCommentDetailBean bean);

        void supportSuccess(EmptyBean bean);

        void addSuccess(EmptyBean bean);

        void deleteSuccess(EmptyBean bean);

    }

    interface Presenter extends BasePresenter<View> {

        void loadData(String id);

        void loadMoreData();

        void addSupport(String id, int position, String type, int count);

        /**
         * Unlike addSupport and deleteComment, adding a comment takes no list position, and its
         * result, addSuccess, carries only the bean.
         */
        void addComment(String content, String type, String commentId, String replyId);

        void deleteComment(String commentId, String type, int position);

    }

}
