/*
 * Loads the video home screen in pages: getData fetches page one and flattens its sections and hot
 * videos into typed rows, and getMoreData fetches the next page and turns only its hot videos into
 * rows to append. The shared page counter is advanced before each append request and stepped back
 * if that request fails and no reload has reset it. A bus subscription opened in the constructor
 * toggles the view's fling state, and addBannerIntegralEvent reports a banner event outside this
 * presenter's subscriptions.
 */
package com.welrefen.app.module.home.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.HomeVideoItemType;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.bean.home.video.HomeVideoIndexBean;
import com.welrefen.app.model.bean.home.video.HomeVideoListBean;
import com.welrefen.app.model.bean.home.video.HomeVideoTitleBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.HomeVideoListContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeVideoListPresenter extends RxPresenter<HomeVideoListContract.View> implements HomeVideoListContract.Presenter {

    /**
     * Source of the video-list requests, set once by injection.
     */
    private RetrofitHelper retrofitHelper;
    /**
     * Page number last requested, starting at 1; getData resets it and getMoreData advances it.
     */
    private int page = 1;

    @Inject
    public HomeVideoListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeFlingState();
    }

    @Override
    public void getData() {
        mView.showProgress();
        // After this reset, a getMoreData request still in flight will not roll the counter back
        // if it fails, because page no longer matches its captured number.
        page = 1;
        addSubscribe(retrofitHelper.getHomeVideoList(new ApiCommonPage(page,Constants.PAGE_COUNT))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .map(new Function<HomeVideoIndexBean, HomeVideoIndexBean>() {
                @Override
                public HomeVideoIndexBean apply(HomeVideoIndexBean result) throws Exception {
                    return buildVideoList(result);
                }

                // Example: a section of type 1 with 2 videos, an empty section and 3 hot videos
                // give six rows: the section title with show-more on, the section, the hot title,
                // then the 3 videos.
                protected HomeVideoIndexBean buildVideoList(HomeVideoIndexBean result) {
                    List<MultiItemEntity> formatDataList = new ArrayList<>();
                    if (result.list != null && result.list.size() > 0) {
                        for (HomeVideoListBean item : result.list) {
                            if (item.list != null && item.list.size() > 0) {
                                HomeVideoTitleBean titleBean = new HomeVideoTitleBean();
                                titleBean.title = item.title;
                                titleBean.intro = item.desc;
                                titleBean.type = item.type;
                                titleBean.typeId = item.type_id;
                                // Show-more is set for section types below 4: type 3 gets it, type
                                // 4 does not.
                                titleBean.showMore = item.type < 4;
                                formatDataList.add(titleBean);
                                formatDataList.add(item);
                            }
                        }
                    }
                    // The hot block comes after all sections, as a title row followed by each
                    // video as its own row, and only when hot_video and its list are present and
                    // non-empty.
                    if (result.hot_video != null &&  result.hot_video.list != null && result.hot_video.list.size() > 0) {
                        HomeVideoTitleBean titleBean = new HomeVideoTitleBean();
                        titleBean.title = "热门视频";
                        formatDataList.add(titleBean);
                        for (VideoItemBean item: result.hot_video.list) {
                            // Sets the row type on the response's own beans, which are then added
                            // as rows.
                            item.itemType = HomeVideoItemType.VIDEO_HOT;
                        }
                        formatDataList.addAll(result.hot_video.list);
                    }
                    result.formatDataList = formatDataList;
                    return result;
                }
            }).subscribeWith(new CommonSubscriber<HomeVideoIndexBean>(mView) {
                @Override
                public void onNext(HomeVideoIndexBean result) {
                    showData(result);
                }

                protected void showData(HomeVideoIndexBean result) {
                    HomeVideoListPresenter.this.mView.setData(result);
                }
            }));
    }

    @Override
    public void getMoreData() {
        // From page 1 this sends page 2; requested is kept so the error handler can tell whether
        // page has moved since.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getHomeVideoList(new ApiCommonPage(requested,Constants.PAGE_COUNT))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .map(new Function<HomeVideoIndexBean, HomeVideoIndexBean>() {
                @Override
                public HomeVideoIndexBean apply(HomeVideoIndexBean result) throws Exception {
                    return buildMoreVideoList(result);
                }

                // Later pages produce rows from hot videos only; any sections in result.list
                // become no rows, and with no hot videos formatDataList is empty.
                protected HomeVideoIndexBean buildMoreVideoList(HomeVideoIndexBean result) {
                    List<MultiItemEntity> formatDataList = new ArrayList<>();
                    if (result.hot_video != null &&  result.hot_video.list != null && result.hot_video.list.size() > 0) {
                        for (VideoItemBean item: result.hot_video.list) {
                            item.itemType = HomeVideoItemType.VIDEO_HOT;
                        }
                        formatDataList.addAll(result.hot_video.list);
                    }
                    result.formatDataList = formatDataList;
                    return result;
                }
            }).subscribeWith(new CommonSubscriber<HomeVideoIndexBean>(mView) {
                @Override
                public void onNext(HomeVideoIndexBean result) {
                    showMoreData(result);
                }

                protected void showMoreData(HomeVideoIndexBean result) {
                    HomeVideoListPresenter.this.mView.setMoreData(result);
                }

                @Override
                public void onError(Throwable e) {
                    // Runs the shared CommonSubscriber error handling before touching the counter.
                    super.onError(e);
                    // Undoes the advance only if nothing reset the counter meanwhile: with
                    // requested 3 and page 3, page goes back to 2 and the next call retries page
                    // 3; after a getData reset to 1 the counter stays at 1.
                    if (page == requested) {
                        page--;
                    }
                }
            }));
    }

    /**
     * 添加轮播图积分事件
     */
    @Override
    public void addBannerIntegralEvent() {
        // Called directly on the ApiManager singleton, not through retrofitHelper or addSubscribe,
        // and no result reaches the view.
        ApiManager.getInstance().integralEvent(IntegralEventCode.BANNER_VIDEO_INDEX);
    }

    /**
     * 订阅滑动状态事件
     */
    private void subscribeFlingState() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
            .compose(RxUtil.rxSchedulerHelper())
            .filter(new Predicate<BaseEvent>() {
                @Override
                public boolean test(@NonNull BaseEvent event) throws Exception {
                    return (event.getCode() == EventCode.HOME_ITEM_FLING_ENABLE || event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE);
                }
            })
            .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                @Override
                public void onNext(BaseEvent event) {
                    handleFlingEvent(event);
                }

                protected void handleFlingEvent(BaseEvent event) {
                    // Passes true for HOME_ITEM_FLING_DISABLE and false for
                    // HOME_ITEM_FLING_ENABLE.
                    HomeVideoListPresenter.this.mView.setFlingState(event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // An error ends the stream, so a new subscription is opened to keep fling
                    // events coming.
                    subscribeFlingState();
                }
            }));
    }

}
