/*
 * Drives a subject detail screen. getData fetches the subject with a fixed page 1 and size 5, then
 * turns its preferInfo and recommendList into a flat list of typed rows for the view. Other
 * methods send one-off requests for the share count, collecting and deleting a collection, each
 * reporting back through its own view callback. Every request goes through rxSchedulerHelper and a
 * result handler before reaching a CommonSubscriber.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailContentBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailIndexBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailShareBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.shop.ApiCollectAction;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopSubjectDetailContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

public class ShopSubjectDetailPresenter extends RxPresenter<ShopSubjectDetailContract.View>
        implements ShopSubjectDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    private String subjectId;
    private String channel;

    @Inject
    public ShopSubjectDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(String subjectId, String channel) {
        mView.showProgress();
        this.subjectId = subjectId;
        this.channel = channel;
        addSubscribe(
                javaRetrofitHelper.getShopSubjectDetail(subjectId, channel, 1, 5)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .map(new Function<ShopSubjectDetailIndexBean, ShopSubjectDetailIndexBean>() {
                            @Override
                            public ShopSubjectDetailIndexBean apply(ShopSubjectDetailIndexBean bean) throws Exception {
                                return buildContent(bean);
                            }

                            // Row types appended in order: 0 for the title, the server-given type
                            // for each content entry, 4 for share data, 5 for the recommend
                            // header, 6 for each product. Example: preferInfo with 2 content
                            // entries and 3 recommended products gives 1 + 2 + 1 + 1 + 3 = 8 new
                            // rows. Without preferInfo only the recommend rows are added.
                            public ShopSubjectDetailIndexBean buildContent(ShopSubjectDetailIndexBean bean) {
                                if (bean.list == null) {
                                    bean.list = new ArrayList<>();
                                }

                                if (bean.preferInfo != null) {
                                    ShopSubjectDetailItemBean item = new ShopSubjectDetailItemBean();
                                    // For this row data holds the title value itself rather than a
                                    // bean, so the view must read type 0 rows differently from the
                                    // rest.
                                    item.data = bean.preferInfo.title;
                                    item.type = 0;

                                    bean.list.add(item);
                                }

                                if (bean.preferInfo != null && bean.preferInfo.contentList != null) {
                                    for (ShopSubjectDetailContentBean contentBean : bean.preferInfo.contentList) {
                                        ShopSubjectDetailItemBean item = new ShopSubjectDetailItemBean();
                                        // The row type comes from the content bean, so the view
                                        // chooses the layout from server data while data holds the
                                        // whole content bean.
                                        item.type = contentBean.type;
                                        item.data = contentBean;
                                        bean.list.add(item);
                                    }
                                }

                                if (bean.preferInfo != null) {
                                    ShopSubjectDetailItemBean item = new ShopSubjectDetailItemBean();
                                    // Collects share, views and tags into one bean so the view
                                    // gets them as a single type 4 row after the content rows.
                                    ShopSubjectDetailShareBean shareBean = new ShopSubjectDetailShareBean();
                                    shareBean.share = bean.preferInfo.share;
                                    shareBean.views = bean.preferInfo.views;
                                    shareBean.tags = bean.preferInfo.tags;

                                    item.type = 4;
                                    item.data = shareBean;
                                    bean.list.add(item);
                                }

                                // The type 5 header is added only when there is at least one
                                // product, so an empty list leaves no orphan header.
                                if (bean.recommendList != null && bean.recommendList.size() > 0) {
                                    ShopSubjectDetailItemBean titleBean = new ShopSubjectDetailItemBean();
                                    titleBean.type = 5;
                                    bean.list.add(titleBean);

                                    for (int i = 0; i < bean.recommendList.size(); i++) {
                                        ShopSubjectDetailItemBean item = new ShopSubjectDetailItemBean();

                                        ShopProductItemBean productItemBean = bean.recommendList.get(i);
                                        // Writes the 0-based position within recommendList into
                                        // the product bean itself, not its position in bean.list;
                                        // with 3 products the indexes are 0, 1 and 2.
                                        productItemBean.index = i;
                                        item.data = productItemBean;
                                        item.type = 6;

                                        bean.list.add(item);
                                    }
                                }

                                return bean;
                            }
                        })
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                handleResult((ShopSubjectDetailIndexBean) o);
                            }

                            public void handleResult(ShopSubjectDetailIndexBean bean) {
                                mView.setData(bean);
                            }
                        })
        );
    }

    @Override
    public void addShareCount(String id) {
        addSubscribe(
                javaRetrofitHelper.addSubjectShareCount(id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                handleResult((String) o);
                            }

                            public void handleResult(String count) {
                                mView.setShareCount(count);
                            }

                            // Share count failures are ignored silently
                            @Override
                            public void onError(Throwable t) {
                            }

                        })
        );
    }

    @Override
    public void collectAction(String showId, int type) {
        // Shows progress, then sends showId and type; the id string in the response goes to
        // collectSuccess.
        mView.showProgress();
        addSubscribe(
                javaRetrofitHelper.collectAction(new ApiCollectAction(showId, type))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                handleResult((String) o);
                            }

                            public void handleResult(String id) {
                                mView.collectSuccess(id);
                            }
                        })
        );
    }

    @Override
    public void deleteCollectAction(String id) {
        mView.showProgress();
        addSubscribe(
                javaRetrofitHelper.deleteCollectAction(new ApiCollectAction(id))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleBaseResult())
                        .subscribeWith(new CommonSubscriber(mView) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((BaseResponse) o);
                            }

                            public void handleResult(BaseResponse response) {
                                mView.deleteSuccess();
                            }
                        })
        );
    }
}
