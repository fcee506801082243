/*
 * Pages through user experience items 20 per page. loadData resets to page 1, advances
 * loadGeneration and replaces the view's list, and loadMoreData requests the next page and appends
 * it. A failed loadMoreData steps page back only when no loadData ran after it started, which the
 * generation counter detects.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.experience.ShopExperienceItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopUserExperienceContract;

import java.util.List;

import javax.inject.Inject;

public class ShopUserExperiencePresenter extends RxPresenter<ShopUserExperienceContract.View>
        implements ShopUserExperienceContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Number of the most recently requested page; 1 matches the first request of loadData.
     */
    private int page = 1;
    /** Goes up on each loadData, so a load-more started before it leaves the counter alone. */
    private int loadGeneration;

    @Inject
    public ShopUserExperiencePresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData() {
        mView.showProgress();
        page = 1;
        // Example: page 3, a loadMoreData for page 4 starts at generation 5; loadData then sets
        // page 1 and generation 6; the load-more fails, 5 differs from 6, and page stays 1.
        loadGeneration++;
        addSubscribe(
                javaRetrofitHelper.getShopUserExperience(page, 20)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                // The cast to a List is unchecked; it relies on handleCommonResult
                                // emitting the list of items for this request.
                                handleResult((List<ShopExperienceItemBean>) o);
                            }

                            public void handleResult(List<ShopExperienceItemBean> list) {
                                mView.setData(list);
                            }
                        })
        );
    }

    @Override
    public void loadMoreData() {
        // Captured before the request so onError compares against the generation current when this
        // load-more began.
        final int generation = loadGeneration;
        addSubscribe(
                javaRetrofitHelper.getShopUserExperience(++page, 20)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                handleResult((List<ShopExperienceItemBean>) o);
                            }

                            public void handleResult(List<ShopExperienceItemBean> list) {
                                mView.setMoreData(list);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                if (generation == loadGeneration) {
                                    page--;
                                }
                            }
                        })
        );
    }
}
