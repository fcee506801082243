/*
 * Fetches the store index for a longitude/latitude pair, merges its history and store lists into
 * one flat list with a title row before each non-empty section, and passes the result to the view.
 * The constructor also subscribes to the app-wide RxBus and forwards events coded
 * SHOP_STORE_ADVISER_INFO to the view's onEvent. Both streams are registered through addSubscribe,
 * so they share the presenter's subscription handling. The bus listener is active from
 * construction, independent of any loadData call.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.ShopStoreIndexBean;
import com.welrefen.app.model.bean.shop.ShopStoreTitleBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.shop.ApiShopStoreIndex;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopStoreIndexContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import javax.inject.Inject;

public class ShopStoreIndexPresenter extends RxPresenter<ShopStoreIndexContract.View>
        implements ShopStoreIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public ShopStoreIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // The bus subscription starts here rather than in loadData, so adviser events reach the
        // view even if no store list has been requested yet.
        subscribeToBusEvents();
    }

    @Override
    public void loadData(String longitude, String latitude) {
        mView.showProgress();
        // Order matters: handleCommonResult runs before map, so buildList receives the unwrapped
        // ShopStoreIndexBean, not the response wrapper, and the subscriber's cast in onNext
        // depends on map returning that same bean.
        addSubscribe(
                retrofitHelper.getShopStoreList(new ApiShopStoreIndex(longitude, latitude))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .map(new Function<ShopStoreIndexBean, ShopStoreIndexBean>() {
                            @Override
                            public ShopStoreIndexBean apply(ShopStoreIndexBean shopStoreIndexBean) throws Exception {
                                return buildList(shopStoreIndexBean);
                            }

                            // Appends to bean.list instead of replacing it, so entries the server
                            // already put there stay first. Example: list null, hisList of 2 and
                            // storeList of 3 gives [title(true), h1, h2, title(false), s1, s2,
                            // s3], 7 rows. A null or empty section adds neither its title nor its
                            // items.
                            public ShopStoreIndexBean buildList(ShopStoreIndexBean bean) {
                                // Created on demand so the add and addAll calls below cannot fail
                                // on a missing list.
                                if (bean.list == null) {
                                    bean.list = new ArrayList<>();
                                }
                                if (bean.hisList != null && bean.hisList.size() > 0) {
                                    bean.list.add(new ShopStoreTitleBean(true));
                                    bean.list.addAll(bean.hisList);
                                }
                                if (bean.storeList != null && bean.storeList.size() > 0) {
                                    bean.list.add(new ShopStoreTitleBean(false));
                                    bean.list.addAll(bean.storeList);
                                }

                                return bean;
                            }
                        })
                        .subscribeWith(new CommonSubscriber(mView) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ShopStoreIndexBean) o);
                            }

                            public void handleResult(ShopStoreIndexBean bean) {
                                mView.setData(bean);
                            }
                        })
        );
    }

    private void subscribeToBusEvents() {
        addSubscribe(
                RxBus.getDefault().toFlowable(BaseEvent.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .filter(new Predicate<BaseEvent>() {
                            @Override
                            public boolean test(@NonNull BaseEvent event) throws Exception {
                                // Only this event code passes; every other BaseEvent on the bus is
                                // dropped before reaching the subscriber.
                                return event.getCode() == EventCode.SHOP_STORE_ADVISER_INFO;
                            }
                        })
                        .subscribeWith(new CommonSubscriber(mView) {

                                           @Override
                                           public void onNext(Object o) {
                                               handleResult((BaseEvent) o);
                                           }

                                           public void handleResult(BaseEvent event) {
                                               mView.onEvent(event.getCode(), event.getValue());
                                           }

                                           @Override
                                           public void onError(Throwable t) {
                                               super.onError(t);
                                               // An error ends the Flowable, so the method
                                               // subscribes again after super.onError has reported
                                               // it; without this the presenter would stop
                                               // receiving bus events for the rest of its life.
                                               subscribeToBusEvents();
                                           }
                                       }
                        )
        );
    }
}
