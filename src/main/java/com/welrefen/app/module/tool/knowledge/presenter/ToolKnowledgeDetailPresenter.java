/*
 * Presenter for the knowledge detail view. Dagger builds it through its @Inject constructor with a
 * JavaRetrofitHelper. addBannerIntegralEvent records a banner integral event and posts nothing
 * back to the view.
 */
package com.welrefen.app.module.tool.knowledge.presenter;

import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.tool.knowledge.contract.ToolKnowledgeDetailContract;

import javax.inject.Inject;

public class ToolKnowledgeDetailPresenter extends RxPresenter<ToolKnowledgeDetailContract.View> implements ToolKnowledgeDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;


    /**
     * ToolKnowledgeDetailPresenter_Factory calls this constructor with the helper its provider
     * supplies.
     */
    @Inject
    public ToolKnowledgeDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void addBannerIntegralEvent() {
        // The event code is fixed and sent through the ApiManager singleton.
        ApiManager.getInstance().integralEvent(IntegralEventCode.BANNER_KNOWLEDGE_DETAIL);
    }

    @Override
    public void addReadEmpirical(long fromId, long toId) {
    }
}
