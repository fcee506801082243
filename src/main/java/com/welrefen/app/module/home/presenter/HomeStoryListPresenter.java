/*
 * Loads the story home screen and flattens its sections into one list of typed rows, fetches a
 * random story list on behalf of a given row, and requests storage permission before handing a
 * chosen item back. Every result reaches the view through mView callbacks. The constructor also
 * subscribes to bus fling events, which toggle the view's fling state.
 */
package com.welrefen.app.module.home.presenter;

import android.Manifest;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.home.video.HomeStoryIndexBean;
import com.welrefen.app.model.bean.home.video.HomeStoryListBean;
import com.welrefen.app.model.bean.home.video.HomeVideoTitleBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.adapter.HomeStoryListAdapter;
import com.welrefen.app.module.home.contract.HomeStoryListContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeStoryListPresenter extends RxPresenter<HomeStoryListContract.View> implements HomeStoryListContract.Presenter {

    /**
     * Source of the story index and random-story requests, set once by injection.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public HomeStoryListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeFlingState();
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Loads the whole index in one request; this presenter has no paging.
        addSubscribe(retrofitHelper.getHomeStoryList()
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .map(new Function<HomeStoryIndexBean, HomeStoryIndexBean>() {
                @Override
                public HomeStoryIndexBean apply(HomeStoryIndexBean result) throws Exception {
                    return buildFormatList(result);
                }

                // Builds formatDataList in section order: for sections A (album, 3 items), B
                // (empty) and C (bedtime, 2 items) the rows are title A, A, title C, C and one
                // change row, while B gets no rows at all.
                protected HomeStoryIndexBean buildFormatList(HomeStoryIndexBean result) {
                    List<MultiItemEntity> formatDataList = new ArrayList<>();
                    // A null or empty section list leaves formatDataList empty but not null.
                    if (result.list != null && result.list.size() > 0) {
                        for (HomeStoryListBean item : result.list) {
                            if (item.list != null && item.list.size() > 0) {
                                HomeVideoTitleBean titleBean = new HomeVideoTitleBean();
                                titleBean.title = item.title;
                                titleBean.intro = item.desc;
                                titleBean.typeId = item.type_id;
                                titleBean.itemType = HomeStoryListAdapter.TYPE_TITLE;
                                // Only sections whose type equals TYPE_ALBUM get the show-more
                                // flag.
                                titleBean.showMore = item.type == HomeStoryListAdapter.TYPE_ALBUM;
                                formatDataList.add(titleBean);
                                // The section bean itself becomes the row right after its title.
                                formatDataList.add(item);
                                // Bedtime sections get one extra row of type TYPE_CHANGE after
                                // them; that row carries no title or id.
                                if (item.type == HomeStoryListAdapter.TYPE_BEDTIME) {
                                    HomeVideoTitleBean grayTitleBean = new HomeVideoTitleBean();
                                    grayTitleBean.itemType = HomeStoryListAdapter.TYPE_CHANGE;
                                    formatDataList.add(grayTitleBean);
                                }
                            }
                        }
                    }
                    // Stored on the response bean itself, so setData receives both the raw
                    // sections and the flattened rows.
                    result.formatDataList = formatDataList;
                    return result;
                }
            }).subscribeWith(new CommonSubscriber<HomeStoryIndexBean>(mView) {
                @Override
                public void onNext(HomeStoryIndexBean result) {
                    showData(result);
                }

                protected void showData(HomeStoryIndexBean result) {
                    HomeStoryListPresenter.this.mView.setData(result);
                }
            }));
    }

    @Override
    public void getStory(final int position) {
        // The row index is not sent to the server; it is captured and handed back with the result
        // so the view knows which row asked.
        addSubscribe(retrofitHelper.getRandomStoryList()
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<HomeStoryListBean<VideoItemBean>>(mView) {
                @Override
                public void onNext(HomeStoryListBean<VideoItemBean> result) {
                    showRandomStory(result);
                }

                protected void showRandomStory(HomeStoryListBean<VideoItemBean> result) {
                    HomeStoryListPresenter.this.mView.setRandomStory(result, position);
                }
            }));
    }

    @Override
    public void checkAudioPermissions(RxPermissions rxPermissions, final VideoItemBean VideoItemBean) {
        // RxPermissions emits true when the storage permission is granted and false otherwise; the
        // item passes through unchanged so the view can act on it after the prompt.
        addSubscribe(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isAllow) throws Exception {
                    handlePermissionResult(isAllow);
                }

                protected void handlePermissionResult(Boolean isAllow) {
                    mView.grantedPermission(isAllow, VideoItemBean);
                }
            }));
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
                        HomeStoryListPresenter.this.mView.setFlingState(event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the stream, so a new subscription is opened to keep
                        // receiving fling events.
                        subscribeFlingState();
                    }
                }));
    }

}
