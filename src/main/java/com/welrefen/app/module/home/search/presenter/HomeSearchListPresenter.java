/*
 * Loads search results for one category and pages through them. getData stores the category and
 * query in fields, resets page to 1 and sends the first page to setData. getMoreData must come
 * after it, since it reuses those fields and sends the next page to setMoreData. Both calls go
 * through RetrofitHelper.getSearchIndex and map the response with buildItems, which keeps only the
 * section matching the stored category and adds a header on the first page. A failed getMoreData
 * rolls page back so the same page is requested again.
 */
package com.welrefen.app.module.home.search.presenter;

import android.support.annotation.NonNull;

import com.welrefen.app.api.model.ApiNewQuery;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.bean.home.search.SearchIndexBean;
import com.welrefen.app.model.bean.home.search.SearchItemTitleBean;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.search.contract.HomeSearchListContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeSearchListPresenter extends RxPresenter<HomeSearchListContract.View> implements HomeSearchListContract.Presenter {
    private RetrofitHelper retrofitHelper;
    /**
     * Number of the last page requested: it starts at 1, getData sets it back to 1 and getMoreData
     * raises it.
     */
    private int page = 1;
    /**
     * Category and query from the latest getData, reused by getMoreData and read by buildItems
     * when a response arrives.
     */
    private int category;
    private String query;

    @Inject
    public HomeSearchListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int category, String query) {
        page = 1;
        this.category = category;
        this.query = query;

        mView.showProgress();
        // Passes the stored category, so the request and the later switch in buildItems use the
        // same value.
        addSubscribe(retrofitHelper.getSearchIndex(new ApiNewQuery(query, page, Constants.PAGE_COUNT, this.category))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<SearchIndexBean, List<SearchItemTypeBean>>() {
                    @Override
                    public List<SearchItemTypeBean> apply(SearchIndexBean dataBean) throws Exception {
                        // true puts a header holding the section's total count before the first
                        // page of items.
                        return buildItems(dataBean, true);
                    }
                })
                .subscribeWith(new CommonSubscriber<List<SearchItemTypeBean>>(mView) {
                    @Override
                    public void onNext(List<SearchItemTypeBean> searchData) {
                        showData(searchData);
                    }

                    public void showData(List<SearchItemTypeBean> searchData) {
                        // The first page goes to setData; later pages go to setMoreData.
                        HomeSearchListPresenter.this.mView.setData(searchData);
                    }
                }));
    }

    /**
     * Returns the items of the one section chosen by the category field, optionally preceded by a
     * SearchItemTitleBean whose second argument is the section's totalNumber and whose type is -1.
     * An absent or empty section, a null dataBean, or a category with no matching case all give an
     * empty list. Because category is read from the field when the response is mapped, a response
     * is built for whatever category the latest getData set.
     */
    @NonNull
    private List<SearchItemTypeBean> buildItems(SearchIndexBean dataBean, boolean hasTitle) {
        List<SearchItemTypeBean> data = new ArrayList<>();
        if (dataBean != null) {
            switch (this.category) {
                //添加用户
                case SearchItemType.USER:
                    if (dataBean.userList != null && dataBean.userList.list != null && dataBean.userList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("用户", dataBean.userList.totalNumber, -1));
                        }
                        data.addAll(dataBean.userList.list);
                    }
                    break;
                //添加视频
                case SearchItemType.VIDEO:
                    if (dataBean.videoList != null && dataBean.videoList.list != null && dataBean.videoList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("视频", dataBean.videoList.totalNumber, -1));
                        }
                        data.addAll(dataBean.videoList.list);
                    }
                    break;
                //添加手记
                case SearchItemType.NOTE:
                    if (dataBean.noteList != null && dataBean.noteList.list != null && dataBean.noteList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("手记", dataBean.noteList.totalNumber, -1));
                        }
                        data.addAll(dataBean.noteList.list);
                    }
                    break;
                //食谱
                case SearchItemType.RECIPES:
                    if (dataBean.recipeList != null && dataBean.recipeList.list != null && dataBean.recipeList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("食谱", dataBean.recipeList.totalNumber, -1));
                        }
                        data.addAll(dataBean.recipeList.list);
                    }
                    break;
                //漫画
                case SearchItemType.CARTOON:
                    if (dataBean.cartoonList != null && dataBean.cartoonList.list != null && dataBean.cartoonList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("漫画", dataBean.cartoonList.totalNumber, -1));
                        }
                        data.addAll(dataBean.cartoonList.list);
                    }
                    break;
                //能不能吃
                case SearchItemType.EAT:
                    if (dataBean.ingredientList != null && dataBean.ingredientList.list != null && dataBean.ingredientList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("能不能吃", dataBean.ingredientList.totalNumber, -1));
                        }
                        data.addAll(dataBean.ingredientList.list);
                    }
                    break;
                //豆妈工坊
                case SearchItemType.WORKSHOP:
                    if (dataBean.doumaList != null && dataBean.doumaList.list != null && dataBean.doumaList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("豆妈工坊", dataBean.doumaList.totalNumber, -1));
                        }
                        data.addAll(dataBean.doumaList.list);
                    }
                    break;
                //百科
                case SearchItemType.ENCYCLOPEDIAS:
                    if (dataBean.cyclopediaList != null && dataBean.cyclopediaList.list != null && dataBean.cyclopediaList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("百科", dataBean.cyclopediaList.totalNumber, -1));
                        }
                        data.addAll(dataBean.cyclopediaList.list);
                    }
                    break;
                //知识
                case SearchItemType.KNOWLEDGE:
                    if (dataBean.knowledgeList != null && dataBean.knowledgeList.list != null && dataBean.knowledgeList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("知识", dataBean.knowledgeList.totalNumber, -1));
                        }
                        data.addAll(dataBean.knowledgeList.list);
                    }
                    break;
                //新手父母百问
                case SearchItemType.ASK:
                    if (dataBean.askList != null && dataBean.askList.list != null && dataBean.askList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("新手父母一百问", dataBean.askList.totalNumber, -1));
                        }
                        data.addAll(dataBean.askList.list);
                    }
                    break;
                //课堂
                case SearchItemType.COURSE_COMMON:
                    if (dataBean.courseList != null && dataBean.courseList.list != null && dataBean.courseList.list.size() > 0) {
                        if (hasTitle) {
                            data.add(new SearchItemTitleBean("课堂", dataBean.courseList.totalNumber, -1));
                        }
                        for (MotherCourseItemBean item : dataBean.courseList.list) {
                            if (item.type == 0) {
                                item.type = SearchItemType.COURSE_COMMON;
                            } else {
                                item.type = SearchItemType.COURSE_YEAR_CARD;
                            }
                        }
                        data.addAll(dataBean.courseList.list);
                    }
                    break;
            }
        }
        return data;
    }

    @Override
    public void getMoreData() {
        // Pre-increments page and keeps the new value in requested, so onError can compare it with
        // page later. For example, after getData page is 1, so this call sends page 2; on success
        // page stays 2 and the next call sends 3. No progress indicator is shown here, unlike in
        // getData.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getSearchIndex(new ApiNewQuery(query, requested, Constants.PAGE_COUNT, category))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<SearchIndexBean, List<SearchItemTypeBean>>() {
                    @Override
                    public List<SearchItemTypeBean> apply(SearchIndexBean dataBean) throws Exception {
                        // false leaves out the header, so appended pages contain only items.
                        return buildItems(dataBean, false);
                    }
                })
                .subscribeWith(new CommonSubscriber<List<SearchItemTypeBean>>(mView) {
                    @Override
                    public void onNext(List<SearchItemTypeBean> searchData) {
                        showMoreData(searchData);
                    }

                    public void showMoreData(List<SearchItemTypeBean> searchData) {
                        // An empty list is passed on too, for example when the page returned no
                        // items for this category.
                        HomeSearchListPresenter.this.mView.setMoreData(searchData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undo the increment so the next call asks for the same page again.
                        // Example: a failed page 3 leaves page at 2, and the retry requests 3.
                        // Skipped if a refresh moved it.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }
}
