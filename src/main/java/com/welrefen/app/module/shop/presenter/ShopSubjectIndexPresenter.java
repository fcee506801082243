/*
 * Lists subjects for one category 20 per page. getData stores the category, resets to page 1 and
 * replaces the view's data, and getMoreData asks for the next page of that same category and
 * appends it. A failed getMoreData undoes its page step unless page has moved since.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.subject.ShopSubjectIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopSubjectIndexContract;

import javax.inject.Inject;

public class ShopSubjectIndexPresenter extends RxPresenter<ShopSubjectIndexContract.View>
        implements ShopSubjectIndexContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    /**
     * Set by getData and read by getMoreData, so calling getMoreData before getData requests
     * category 0, the int default.
     */
    private int categoryId;
    private int page = 1;

    @Inject
    public ShopSubjectIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(int categoryId) {
        mView.showProgress();
        // Reset before the request so this call fetches page 1 and the next getMoreData fetches
        // page 2.
        page = 1;
        this.categoryId = categoryId;
        addSubscribe(
                javaRetrofitHelper.getSubjectIndex(categoryId, page, 20)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                handleResult((ShopSubjectIndexBean) o);
                            }

                            public void handleResult(ShopSubjectIndexBean bean) {
                                mView.setData(bean);
                            }
                        })
        );
    }

    @Override
    public void getMoreData() {
        // Equals the value the increment below gives page, so onError can tell whether page
        // changed afterwards.
        final int requestedPage = page + 1;
        addSubscribe(
                javaRetrofitHelper.getSubjectIndex(categoryId, ++page, 20)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                handleResult((ShopSubjectIndexBean) o);
                            }

                            public void handleResult(ShopSubjectIndexBean bean) {
                                mView.setMoreData(bean);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Example: page 2, request for 3 fails, page goes back to 2. If
                                // getData reset page to 1 in the meantime, 1 differs from 3 and
                                // the reset stays.
                                if (page == requestedPage) page--;
                            }
                        })
        );
    }
}
