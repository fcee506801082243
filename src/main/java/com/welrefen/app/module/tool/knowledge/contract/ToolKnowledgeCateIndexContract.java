/*
 * Declares the calls between a knowledge category list screen and its presenter: the presenter
 * loads a page for a category and sort order, then hands the results to the view as a fresh list
 * or as more items.
 */
package com.welrefen.app.module.tool.knowledge.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;

import java.util.List;

public interface ToolKnowledgeCateIndexContract extends BasePresenter {
    interface View extends BaseView {
        void setData(List<ToolKnowledgeItemBean> beans);

        /**
         * Receives a later page to add after the items already shown by setData.
         */
        void setMoreData(List<ToolKnowledgeItemBean> beans);
    }

    interface Presenter extends BasePresenter<ToolKnowledgeCateIndexContract.View> {
        void loadData(int page, String orderBy, String cid);

        /**
         * Takes only the page number, so the sort order and category from the last loadData call
         * have to be kept by the presenter.
         */
        void loadMoreData(int page);
    }
}
