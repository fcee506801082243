/*
 * Fetches the gestation guide voice categories with one request that takes no parameters. It shows
 * progress first and passes the returned list to the view.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.GestationGuideVoiceCateBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.GestationGuideVoiceCategoryContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class GestationGuideVoiceCategoryPresenter extends RxPresenter<GestationGuideVoiceCategoryContract.View> implements GestationGuideVoiceCategoryContract.Presenter {

    private RetrofitHelper retrofitHelper;
    private int page = 1;
    private int lastPage;

    @Inject
    public GestationGuideVoiceCategoryPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Unlike the paged presenters, this request sends no page number or page size, so the view
        // receives the whole list in one piece.
        addSubscribe(retrofitHelper.getGuideVoiceCate()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        // The unchecked cast assumes a CommonListItem of category beans. Only its
                        // list field, not the wrapper, reaches the view.
                        setListData((CommonListItem<GestationGuideVoiceCateBean>) response);
                    }

                    protected void setListData(CommonListItem<GestationGuideVoiceCateBean> response) {
                        GestationGuideVoiceCategoryPresenter.this.mView.setData(response.list);
                    }
                }));
    }
}
