/*
 * Fetches the knowledge library index once per getData call and hands its list to the view. It
 * shows the view's progress indicator first, then subscribes to getKnowledgeIndex through the
 * shared RxUtil transformers. On success it passes the payload's list to setData.
 */
package com.welrefen.app.module.tool.knowledge.presenter;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tool.knowledge.contract.ToolKnowledgeIndexContract;

import javax.inject.Inject;

/**
 * 知识库
 */

public class ToolKnowledgeIndexPresenter extends RxPresenter<ToolKnowledgeIndexContract.View> implements ToolKnowledgeIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ToolKnowledgeIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        // Progress is shown before subscribing, so the indicator is up while the request is
        // pending.
        mView.showProgress();

        addSubscribe(retrofitHelper.getKnowledgeIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object bean) {
                        // The cast assumes handleCommonResult emits the CommonListItem payload,
                        // not the response wrapper.
                        handleIndexResult((CommonListItem<ToolKnowledgeIndexItemBean>) bean);
                    }

                    public void handleIndexResult(CommonListItem<ToolKnowledgeIndexItemBean> bean) {
                        // A null payload reaches the view as setData(null) instead of throwing.
                        ToolKnowledgeIndexPresenter.this.mView.setData(bean == null ? null : bean.list);
                    }
                }));
    }

}
