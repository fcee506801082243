/*
 * Builds the year card home feed. getData requests page 1 with size 4 and flattens each tag
 * category into one list of rows: a title row, then the category's courses stamped with type,
 * index and group size, then a more row when the category's total exceeds 3. getMoreData requests
 * later pages with Constants.PAGE_COUNT and passes the raw bean to setMoreData without flattening.
 * getCardValidity fetches the card expiry time. Pay success events of type 2 and login success
 * events both rerun getData, and each bus listener resubscribes itself from onError.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.MotherCourseIndexListBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexMoreBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.bean.mother.YearCardIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.PaySuccessEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.YearCardIndexContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import javax.inject.Inject;

public class YearCardIndexPresenter extends RxPresenter<YearCardIndexContract.View>
        implements YearCardIndexContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    /**
     * Page of the latest feed request. It is 0 until getData sets it to 1, so a getMoreData call
     * before that would request page 1.
     */
    private int page;

    @Inject
    public YearCardIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        subscribePaySuccess();
        subscribeBaseEvent();
    }

    @Override
    public void getData() {
        mView.showProgress();
        this.page = 1;

        // The first page asks for 4 entries, while getMoreData asks for Constants.PAGE_COUNT per
        // page.
        addSubscribe(retrofitHelper.yearCardIndex(page, 4)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<YearCardIndexBean>handleCommonResult())
                .map(new Function<YearCardIndexBean, YearCardIndexBean>() {
                    @Override
                    public YearCardIndexBean apply(@NonNull YearCardIndexBean baseBean)
                            throws Exception {
                        // Flattening runs only when cardAreaIndexTagList has entries; otherwise
                        // the bean goes to the view as received. Example: one category with 3
                        // courses and a total of 5 appends five rows. These are a title row, the
                        // three courses with index 0, 1 and 2 and total 3, and then a more row.
                        if (baseBean.cardAreaIndexTagList != null
                                && baseBean.cardAreaIndexTagList.size() > 0) {

                            // The list is created when absent so rows can be appended. A list
                            // already in the bean keeps its entries ahead of the appended rows.
                            if (baseBean.list == null) {
                                baseBean.list = new ArrayList<>();
                            }

                            for (MotherCourseIndexListBean item : baseBean.cardAreaIndexTagList) {
                                // A category with a null or empty course list adds nothing, not
                                // even its title row.
                                if (item.list != null && item.list.size() > 0) {
                                    // 添加 标题 bean
                                    MotherCourseIndexTitleBean titleBean = new MotherCourseIndexTitleBean();
                                    // The title row carries only the category name.
                                    titleBean.title = item.catName;
                                    baseBean.list.add(titleBean);

                                    // 添加 item bean
                                    final int courseListSize = item.list.size();
                                    for (int i = 0; i < courseListSize; i++) {
                                        MotherCourseItemBean child = item.list.get(i);
                                        // Each child gets type 2. Its index is its position within
                                        // this category, and its total counts the children in this
                                        // response rather than item.total.
                                        child.type = 2;
                                        child.index = i;
                                        child.total = courseListSize;
                                        baseBean.list.add(child);
                                    }

                                    // 添加 更多bean
                                    if (item.total > 3) {
                                        // The more row needs item.total above 3, so a total of
                                        // exactly 3 gets none. The row carries the category name
                                        // and catId.
                                        MotherCourseIndexMoreBean moreBean = new MotherCourseIndexMoreBean();
                                        moreBean.title = item.catName;
                                        moreBean.id = item.catId;
                                        baseBean.list.add(moreBean);
                                    }
                                }
                            }
                        }
                        return baseBean;
                    }
                })
                .subscribeWith(new CommonSubscriber<YearCardIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull YearCardIndexBean bean) {
                        showData(bean);
                    }

                    private void showData(YearCardIndexBean bean) {
                        mView.setData(bean);
                    }
                })
        );
    }

    @Override
    public void getMoreData() {
        // Pre-increment: after getData page is 1, so this call sends 2. On failure the error
        // handler puts page back to 1, unless getData has moved it in the meantime.
        final int requested = ++page;
        addSubscribe(retrofitHelper.yearCardIndex(requested, Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<YearCardIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<YearCardIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull YearCardIndexBean bean) {
                        showMoreData(bean);
                    }

                    private void showMoreData(YearCardIndexBean bean) {
                        mView.setMoreData(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undo the increment so the next call asks for the same page again.
                        // Skipped if a refresh moved it.
                        if (page == requested) {
                            page--;
                        }
                    }
                })
        );
    }

    @Override
    public void getCardValidity() {
        mView.showProgress();
        addSubscribe(retrofitHelper.yearCardValidity()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<YearCardIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<YearCardIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull YearCardIndexBean bean) {
                        showValidity(bean);
                    }

                    private void showValidity(YearCardIndexBean bean) {
                        mView.setValidityTime(bean.expiryTime);
                    }
                })
        );
    }

    /**
     * Reloads the whole feed from page 1 on any pay success event of type 2. Unlike the course
     * list, there is no course type check.
     */
    private void subscribePaySuccess() {
        addSubscribe(RxBus.getDefault().toFlowable(PaySuccessEvent.class)
                        .compose(RxUtil.<PaySuccessEvent>rxSchedulerHelper())
                        .filter(new Predicate<PaySuccessEvent>() {
                            @Override
                            public boolean test(@NonNull PaySuccessEvent event) {
                                return event.type == 2;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<PaySuccessEvent>(mView) {
                            @Override
                            public void onNext(@NonNull PaySuccessEvent event) {
                                refreshOnPay(event);
                            }

                            private void refreshOnPay(PaySuccessEvent event) {
                                getData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Opens a new bus subscription after the old one ended with an
                                // error, so later pay events are still heard.
                                subscribePaySuccess();
                            }
                        })
        );
    }

    /**
     * Reloads the feed from page 1 when a login success event arrives.
     */
    private void subscribeBaseEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                        .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                        .filter(new Predicate<BaseEvent>() {
                            @Override
                            public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                                return (baseEvent.getCode() == EventCode.LOGIN_SUCCESS);
                            }
                        })
                        .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                            @Override
                            public void onNext(@NonNull BaseEvent baseEvent) {
                                refreshOnEvent(baseEvent);
                            }

                            private void refreshOnEvent(BaseEvent baseEvent) {
                                getData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Same recovery as the pay listener: a fresh subscription replaces
                                // the failed one.
                                subscribeBaseEvent();
                            }
                        })
        );
    }
}
