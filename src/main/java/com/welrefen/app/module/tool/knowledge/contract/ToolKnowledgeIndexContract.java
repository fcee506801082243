/*
 * Declares a one-call exchange in which the presenter fetches the knowledge index and passes its
 * list of top-level categories to the view's setData.
 */
package com.welrefen.app.module.tool.knowledge.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;

import java.util.List;

public interface ToolKnowledgeIndexContract {
    interface View extends BaseView {
        void setData(List<ToolKnowledgeIndexItemBean> beans);
    }

    interface Presenter extends BasePresenter<ToolKnowledgeIndexContract.View> {
        void getData();
    }
}
