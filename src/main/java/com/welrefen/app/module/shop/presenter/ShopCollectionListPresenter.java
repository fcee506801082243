/*
 * Loads the user's shop collections of one kind and deletes single entries, driving a view through
 * progress, data and success callbacks. loadData picks the subject or the product request by type
 * and unwraps each response to its list. It then maps every bean into a ShopCollectionItemBean
 * tagged with that same type, so the view receives one list shape for both kinds. deleteCollection
 * sends a removal request and hands back the list position the caller passed in. Both methods call
 * mView at once, so a view must be attached first, and every subscription is registered through
 * addSubscribe.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.annotation.shop.CollectionType;
import com.welrefen.app.model.bean.shop.collect.ShopCollectionItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopCollectionListContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopCollectionListPresenter extends RxPresenter<ShopCollectionListContract.View>
        implements ShopCollectionListContract.Presenter {

    /**
     * Injected once through the constructor and used for all three requests; the presenter keeps
     * no other state.
     */
    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public ShopCollectionListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Progress is shown before subscribing. The view gets setData with the mapped list only on
     * success, and errors go to the CommonSubscriber built around mView.
     */
    @Override
    public void loadData(int type) {
        mView.showProgress();
        if (type == CollectionType.SHOP_SUBJECT) {
            // handleCommonResult turns a BaseResponse of a list into the bare list, so map
            // receives plain ShopSubjectItemBean entries.
            addSubscribe(retrofitHelper.getShopCollectionSubject()
                    .compose(RxUtil.<BaseResponse<List<ShopSubjectItemBean>>>rxSchedulerHelper())
                    .compose(RxUtil.<List<ShopSubjectItemBean>>handleCommonResult())
                    .map(new Function<List<ShopSubjectItemBean>, List<ShopCollectionItemBean>>() {
                        @Override
                        public List<ShopCollectionItemBean> apply(List<ShopSubjectItemBean> subjectList) throws Exception {
                            return toCollectionItems(subjectList);
                        }

                        // Wraps each subject in input order, so three subjects give three items at
                        // indexes 0 to 2, all tagged SHOP_SUBJECT. A null list gives an empty list
                        // rather than null, so setData still receives a list.
                        private List<ShopCollectionItemBean> toCollectionItems(List<ShopSubjectItemBean> subjectList) {
                            List<ShopCollectionItemBean> contentItems = new ArrayList<>();
                            if (subjectList != null) {
                                for (ShopSubjectItemBean bean : subjectList) {
                                    contentItems.add(new ShopCollectionItemBean(CollectionType.SHOP_SUBJECT, bean));
                                }
                            }
                            return contentItems;
                        }
                    })
                    .subscribeWith(new CommonSubscriber<List<ShopCollectionItemBean>>(mView) {
                        @Override
                        public void onNext(List<ShopCollectionItemBean> shopCollectionItemBeens) {
                            showCollectionItems(shopCollectionItemBeens);
                        }

                        private void showCollectionItems(List<ShopCollectionItemBean> shopCollectionItemBeens) {
                            mView.setData(shopCollectionItemBeens);
                        }
                    }));
        } else if (type == CollectionType.SHOP_PRODUCT) {
            // Mirrors the subject branch step for step, differing only in the request, the bean
            // type and the SHOP_PRODUCT tag.
            addSubscribe(retrofitHelper.getShopCollectionProduct()
                    .compose(RxUtil.<BaseResponse<List<ShopProductItemBean>>>rxSchedulerHelper())
                    .compose(RxUtil.<List<ShopProductItemBean>>handleCommonResult())
                    .map(new Function<List<ShopProductItemBean>, List<ShopCollectionItemBean>>() {
                        @Override
                        public List<ShopCollectionItemBean> apply(List<ShopProductItemBean> productList) throws Exception {
                            return toCollectionItems(productList);
                        }

                        // Null input becomes an empty list; otherwise there is one tagged item per
                        // product, in the same order.
                        private List<ShopCollectionItemBean> toCollectionItems(List<ShopProductItemBean> productList) {
                            List<ShopCollectionItemBean> contentItems = new ArrayList<>();
                            if (productList != null) {
                                for (ShopProductItemBean bean : productList) {
                                    contentItems.add(new ShopCollectionItemBean(CollectionType.SHOP_PRODUCT, bean));
                                }
                            }
                            return contentItems;
                        }
                    })
                    .subscribeWith(new CommonSubscriber<List<ShopCollectionItemBean>>(mView) {
                        @Override
                        public void onNext(List<ShopCollectionItemBean> shopCollectionItemBeens) {
                            showCollectionItems(shopCollectionItemBeens);
                        }

                        private void showCollectionItems(List<ShopCollectionItemBean> shopCollectionItemBeens) {
                            mView.setData(shopCollectionItemBeens);
                        }
                    }));
        }
    }

    /**
     * position is final so the anonymous subscriber can capture it. It is not sent to the server;
     * it is only handed back to the view through controlSuccess once the request succeeds.
     */
    @Override
    public void deleteCollection(String collectionId, final int position) {
        mView.showProgress();
        addSubscribe(retrofitHelper.deleteShopCollection(collectionId)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleDeleteResult(baseResponse);
                    }

                    private void handleDeleteResult(BaseResponse baseResponse) {
                        mView.controlSuccess(position);
                    }
                }));
    }
}
