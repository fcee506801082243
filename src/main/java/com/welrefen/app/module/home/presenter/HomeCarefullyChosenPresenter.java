/*
 * Loads the curated home feed, flattens its sectioned response into one list of typed rows for a
 * multi-type list view, and hands the whole response to the view. getData shows progress and
 * fetches the feed. formatIndexData then fills the response's formatDataList before onNext passes
 * the response to setData. Separately, the constructor subscribes to bus events that switch list
 * flinging on or off, and the presenter tells the view whether flinging is disabled.
 */
package com.welrefen.app.module.home.presenter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.model.annotation.HomeCarefullyChosenItemType;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenCourseBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenEncyclopediaBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenHotBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenIndexBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenItemBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenListBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenPrizeBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenRecipeBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenSubjectBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenTitleBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenVideoBean;
import com.welrefen.app.model.bean.home.encyclopedia.HomeEncyclopediaItemBean;
import com.welrefen.app.model.bean.home.video.HomeStoryListBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.home.HomeFoodModel;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.HomeCarefullyChosenContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the curated home screen; its only own state is the network helper, and the view is
 * reached through the inherited mView.
 */
public class HomeCarefullyChosenPresenter extends RxPresenter<HomeCarefullyChosenContract.View> implements HomeCarefullyChosenContract.Presenter {

    private RetrofitHelper retrofitHelper;

    /**
     * The fling-event subscription is made inside the constructor, so it exists from construction
     * on and does not wait for any later call.
     */
    @Inject
    public HomeCarefullyChosenPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        subscribeFlingEvents();
    }


    /**
     * Each call makes a new request and adds its subscription through addSubscribe.
     */
    @Override
    public void getData(ApiStateIndex apiStateIndex) {
        mView.showProgress();
        // handleCommonResult unwraps the response before map runs, so formatIndexData receives the
        // index bean. The view therefore only receives a response whose formatDataList is already
        // built.
        addSubscribe(retrofitHelper.getHomeCarefullyChosen(apiStateIndex)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(result -> formatIndexData((HomeCarefullyChosenIndexBean) result))
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object result) {
                        showIndexData((HomeCarefullyChosenIndexBean) result);
                    }

                    private void showIndexData(HomeCarefullyChosenIndexBean result) {
                        ((HomeCarefullyChosenContract.View) HomeCarefullyChosenPresenter.this.mView).setData(result);
                    }
                }));
    }

    /**
     * Walks the sections in server order. Each section with a non-empty list yields a TITLE row,
     * then rows that depend on its type. Sections with a null or empty list, and responses with no
     * sections, add nothing. A prize row always ends the list, so an empty response gives exactly
     * one row. The result object is changed in place and returned. Example: sections [VIDEO with 3
     * items, QA with 1] give TITLE, one video row holding 3 videos, TITLE, QA, PRIZE, which is
     * five rows.
     */
    private HomeCarefullyChosenIndexBean formatIndexData(HomeCarefullyChosenIndexBean result) {
        List<MultiItemEntity> formatDataList = new ArrayList<>();
        if (result.list != null && result.list.size() > 0) {
            for (HomeStoryListBean<HomeCarefullyChosenListBean> list : result.list) {
                if (list.list != null && list.list.size() > 0) {
                    HomeCarefullyChosenTitleBean titleBean = new HomeCarefullyChosenTitleBean();
                    titleBean.title = list.title;
                    titleBean.intro = list.desc;
                    titleBean.itemType = HomeCarefullyChosenItemType.TITLE;
                    // Only subject, encyclopedia and hot-spot sections get a "more" link on their
                    // title row; childItemType records which kind of section the title heads.
                    titleBean.showMore = (list.type == HomeCarefullyChosenItemType.SUBJECT_ITEM
                            || list.type == HomeCarefullyChosenItemType.ENCYCLOPEDIA
                            || list.type == HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS);
                    titleBean.childItemType = list.type;
                    formatDataList.add(titleBean);
                    // A section type that matches no case still keeps its title row but adds no
                    // content rows.
                    switch (list.type) {
                        // Only the first entry of a subject section is used. Its thumb is stored
                        // in the title field of a mantle row, and its child items become subject
                        // rows. Its id is stored in the title field of a closing SUBJECT_MORE row.
                        case HomeCarefullyChosenItemType.SUBJECT_ITEM: {
                            HomeCarefullyChosenListBean listBean = list.list.get(0);
                            HomeCarefullyChosenTitleBean itemTitleBean = new HomeCarefullyChosenTitleBean();
                            itemTitleBean.title = listBean.thumb;
                            itemTitleBean.itemType = HomeCarefullyChosenItemType.SUBJECT_MANTLE;
                            itemTitleBean.childItemType = HomeCarefullyChosenItemType.SUBJECT_ITEM;
                            formatDataList.add(itemTitleBean);
                            // A subject entry with no child items still produces the mantle and
                            // SUBJECT_MORE rows, with nothing between them.
                            if (listBean.list != null && listBean.list.size() > 0) {
                                for (HomeCarefullyChosenItemBean item : listBean.list) {
                                    HomeCarefullyChosenSubjectBean subjectBean = new HomeCarefullyChosenSubjectBean();
                                    subjectBean.title = item.title;
                                    subjectBean.count = item.browsers;
                                    subjectBean.thumb = item.thumb;
                                    subjectBean.id = item.id;
                                    formatDataList.add(subjectBean);
                                }
                            }
                            HomeCarefullyChosenTitleBean endBean = new HomeCarefullyChosenTitleBean();
                            endBean.title = listBean.id;
                            endBean.itemType = HomeCarefullyChosenItemType.SUBJECT_MORE;
                            formatDataList.add(endBean);
                        }
                        break;
                        // All entries collapse into a single encyclopedia row that holds id/title
                        // pairs in server order.
                        case HomeCarefullyChosenItemType.ENCYCLOPEDIA: {
                            HomeCarefullyChosenEncyclopediaBean encyclopediaBean = new HomeCarefullyChosenEncyclopediaBean();
                            List<HomeEncyclopediaItemBean> encyclopediaList = new ArrayList<>();
                            for (HomeCarefullyChosenListBean item : list.list) {
                                encyclopediaList.add(new HomeEncyclopediaItemBean(item.id, item.title));
                            }
                            encyclopediaBean.encyclopedia = encyclopediaList;
                            formatDataList.add(encyclopediaBean);
                        }
                        break;
                        // All entries collapse into a single video row; the source thumb is copied
                        // into the video's picture field.
                        case HomeCarefullyChosenItemType.VIDEO: {
                            HomeCarefullyChosenVideoBean videoBean = new HomeCarefullyChosenVideoBean();
                            List<VideoItemBean> videoList = new ArrayList<>();
                            for (HomeCarefullyChosenListBean item : list.list) {
                                VideoItemBean bean = new VideoItemBean();
                                bean.picture = item.thumb;
                                bean.play_time = item.play_time;
                                bean.url = item.url;
                                bean.title = item.title;
                                bean.category_icon = item.category_icon;
                                bean.category_logo = item.category_logo;
                                bean.category_title = item.category_title;
                                videoList.add(bean);
                            }
                            videoBean.video = videoList;
                            formatDataList.add(videoBean);
                        }
                        break;
                        // Each entry becomes its own hot-spot row.
                        case HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS: {
                            for (HomeCarefullyChosenListBean item : list.list) {
                                HomeCarefullyChosenHotBean bean = new HomeCarefullyChosenHotBean();
                                bean.id = item.id;
                                bean.adId = item.adId;
                                bean.thumb = item.thumb;
                                bean.catname = item.catname;
                                bean.title = item.title;
                                bean.dataType = item.dataType;
                                bean.dataId = item.dataId;
                                bean.wapLink = item.wapLink;
                                bean.dataImgUrl = item.dataImgUrl;
                                bean.type = item.type;
                                // Entries of type 2 have their catname replaced by a fixed label
                                // instead of the server's category name.
                                if (item.type == 2) {
                                    bean.catname = "广告";
                                }
                                bean.url = item.url;
                                bean.com_url = item.com_url;
                                bean.catid = item.cat_id;
                                bean.thumb = item.thumb;
                                formatDataList.add(bean);
                            }
                        }
                        break;
                        // Each entry gives an optional mantle row, added only when its thumb is
                        // non-empty, followed by one recipe row. Because filListData appends a
                        // blank model, an entry with 4 items yields a recipe row of 5 models, and
                        // an entry with no items yields a row of 1.
                        case HomeCarefullyChosenItemType.RECIPE: {
                            for (HomeCarefullyChosenListBean listBean : list.list) {
                                if (!TextUtils.isEmpty(listBean.thumb)) {
                                    HomeCarefullyChosenTitleBean itemTitleBean = new HomeCarefullyChosenTitleBean();
                                    itemTitleBean.title = listBean.thumb;
                                    itemTitleBean.itemType = HomeCarefullyChosenItemType.RECIPE_MANTLE;
                                    formatDataList.add(itemTitleBean);
                                }
                                HomeCarefullyChosenRecipeBean recipeBean = new HomeCarefullyChosenRecipeBean();
                                List<HomeFoodModel> recipeList = new ArrayList<>();
                                if (listBean.list != null && listBean.list.size() > 0) {
                                    for (HomeCarefullyChosenItemBean item : listBean.list) {
                                        HomeFoodModel bean = new HomeFoodModel();
                                        bean.id = item.id;
                                        bean.small_picture = item.thumb;
                                        bean.name = item.title;
                                        recipeList.add(bean);
                                    }
                                }
                                filListData(recipeList);
                                recipeBean.recipe = recipeList;
                                formatDataList.add(recipeBean);
                            }
                        }
                        break;
                        // Only the first entry is shown, as a single QA row; the server's
                        // short_desc is mapped to introduction.
                        case HomeCarefullyChosenItemType.QA: {
                            HomeCarefullyChosenQaBean qaBean = new HomeCarefullyChosenQaBean();
                            HomeCarefullyChosenListBean listBean = list.list.get(0);
                            qaBean.id = listBean.id;
                            qaBean.name = listBean.name;
                            qaBean.thumb = listBean.thumb;
                            qaBean.introduction = listBean.short_desc;
                            qaBean.is_eat = listBean.is_eat;
                            qaBean.eatIntro = listBean.eatIntro;
                            qaBean.title = listBean.title;
                            qaBean.participate = listBean.participate;
                            qaBean.correct = listBean.correct;
                            formatDataList.add(qaBean);
                        }
                        break;
                        // Each entry becomes its own course row, carrying its sale and media
                        // counts.
                        case HomeCarefullyChosenItemType.COURSE: {
                            for (HomeCarefullyChosenListBean item : list.list) {
                                HomeCarefullyChosenCourseBean bean = new HomeCarefullyChosenCourseBean();
                                bean.title = item.title;
                                bean.type = item.type;
                                bean.id = item.id;
                                bean.thumb = item.thumb;
                                bean.virtualSaleCount = item.virtualSaleCount;
                                bean.courseMediaCount = item.courseMediaCount;
                                formatDataList.add(bean);
                            }
                        }
                        break;
                    }
                }
            }
        }

        // Added unconditionally, after every section, so the prize row is always last.
        formatDataList.add(new HomeCarefullyChosenPrizeBean());
        result.formatDataList = formatDataList;
        return result;
    }

    /**
     * 在食谱列表末尾追加一个空项
     *
     * @param recipeList
     */
    private void filListData(List<HomeFoodModel> recipeList) {
        // Called once per recipe row, after the real items are added, so the blank model is always
        // the last element; the list passed in is modified in place.
        HomeFoodModel model = new HomeFoodModel();
        recipeList.add(model);
    }

    /**
     * 订阅列表甩动状态事件，出错时重新订阅
     */
    private void subscribeFlingEvents() {
        // Every bus event of type BaseEvent arrives here, and only the two fling codes pass the
        // filter. Resubscribing on error calls this same method again, so the new subscription is
        // also registered through addSubscribe.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(baseEvent -> isFlingEvent((BaseEvent) baseEvent))
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object result) {
                        applyFlingState((BaseEvent) result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The parent's error handling runs first, then a new subscription replaces
                        // the failed stream.
                        super.onError(t);
                        subscribeFlingEvents();
                    }

                    // DISABLE gives true and ENABLE gives false; no other code reaches this point
                    // because of the filter.
                    private void applyFlingState(BaseEvent event) {
                        ((HomeCarefullyChosenContract.View) HomeCarefullyChosenPresenter.this.mView).setFlingState(event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE);
                    }
                }));
    }

    /**
     * True only for the fling ENABLE and DISABLE codes.
     */
    private boolean isFlingEvent(@NonNull BaseEvent event) {
        return event.getCode() == EventCode.HOME_ITEM_FLING_ENABLE || event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE;
    }
}
