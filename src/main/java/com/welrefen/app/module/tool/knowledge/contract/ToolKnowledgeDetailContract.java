/*
 * Declares a knowledge detail presenter that records a reading span, given as start and end
 * timestamps, and a banner points event; its view declares no calls of its own.
 */
package com.welrefen.app.module.tool.knowledge.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface ToolKnowledgeDetailContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<ToolKnowledgeDetailContract.View> {
        void addReadEmpirical(long startTimeStamp, long endTimeStamp);

        void addBannerIntegralEvent();
    }
}
