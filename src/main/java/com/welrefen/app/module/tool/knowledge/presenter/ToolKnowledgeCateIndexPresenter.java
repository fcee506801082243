/*
 * Loads a paged list of knowledge items for a view, either by category when type is 1 or by
 * keyword search within a category for any other type, with Constants.PAGE_COUNT items per page.
 * loadData saves cateId and keyword, restarts at page 1 and passes the list to setData.
 * loadMoreData reuses the saved values, bumps the counter for the chosen mode and passes the list
 * to setMoreData. On failure it rolls that counter back.
 */
package com.welrefen.app.module.tool.knowledge.presenter;

import com.welrefen.app.api.model.ApiNewQuery;
import com.welrefen.app.api.model.ApiToolKnowledgeList;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.search.SearchIndexBean;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tool.knowledge.contract.ToolKnowledgeCateIndexContract;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * 知识库-分类
 */

public class ToolKnowledgeCateIndexPresenter extends RxPresenter<ToolKnowledgeCateIndexContract.View> implements ToolKnowledgeCateIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;

    /**
     * Filters saved by loadData and reused by every loadMoreData call. Both stay null until
     * loadData runs, so loadMoreData must follow at least one loadData.
     */
    private String keyword;
    private String cateId;

    /**
     * Last page requested in each mode, starting at 1. They are kept apart so paging one mode does
     * not shift the other.
     */
    private int searchPage = 1;
    private int catePage = 1;

    @Inject
    public ToolKnowledgeCateIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadData(int type, String cateId, String keyword) {
        mView.showProgress();

        this.keyword = keyword;
        this.cateId = cateId;

        // Type 1 pages the category list and resets both counters. Any other value runs a keyword
        // search and resets only searchPage, leaving catePage at its current value.
        if (type == 1) {
            catePage = 1;
            searchPage = 1;

            addSubscribe(requestCateList(this.cateId, catePage)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object bean) {
                            // The cast assumes handleCommonResult emits the response's payload, a
                            // CommonListItem, rather than the CommonHttpResponse wrapper.
                            handleCateResult((CommonListItem<ToolKnowledgeItemBean>) bean);
                        }

                        public void handleCateResult(CommonListItem<ToolKnowledgeItemBean> bean) {
                            ToolKnowledgeCateIndexPresenter.this.mView.setData(bean.list);
                        }
                    }));
        } else {
            searchPage = 1;

            addSubscribe(requestSearch(searchPage, this.cateId, this.keyword)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult()).subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object bean) {
                            handleSearchResult((SearchIndexBean)bean);
                        }

                        public void handleSearchResult(SearchIndexBean bean) {
                            // A missing bean or knowledgeList gives setData(null) instead of
                            // throwing.
                            ToolKnowledgeCateIndexPresenter.this.mView.setData(bean == null || bean.knowledgeList == null ? null : bean.knowledgeList.list);
                        }
                    }));
        }
    }

    @Override
    public void loadMoreData(int type) {
        if (type == 1) {
            // The pre-increment makes the counter hold the page in flight, and the final copy lets
            // onError check later whether this request still owns the counter. Example: catePage 1
            // becomes 2 and page 2 fails; catePage is still 2, so it drops back to 1 and the next
            // call asks for page 2 again. If loadData had reset it to 1 meanwhile, 1 != 2 and it
            // stays 1.
            final int requested = ++catePage;
            addSubscribe(requestCateList(cateId, requested)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object bean) {
                            handleCateResult((CommonListItem<ToolKnowledgeItemBean>) bean);
                        }

                        public void handleCateResult(CommonListItem<ToolKnowledgeItemBean> bean) {
                            ToolKnowledgeCateIndexPresenter.this.mView.setMoreData(bean.list);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // CommonSubscriber's own error handling runs before the page counter
                            // is adjusted.
                            super.onError(t);
                            // Undoes the increment so that retrying requests the same page again
                            // instead of skipping it. Skipped if a refresh moved it.
                            if (catePage == requested) {
                                catePage--;
                            }
                        }
                    }));
        } else {
            // Same scheme as the category branch, applied to searchPage with the saved keyword and
            // cateId.
            final int requested = ++searchPage;
            addSubscribe(requestSearch(requested, cateId, keyword)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult()).subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object bean) {
                            handleSearchResult((SearchIndexBean) bean);
                        }

                        public void handleSearchResult(SearchIndexBean bean) {
                            ToolKnowledgeCateIndexPresenter.this.mView.setMoreData(bean == null || bean.knowledgeList == null ? null : bean.knowledgeList.list);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Undoes the increment so the failed search page is requested again on
                            // the next load. Skipped if a refresh moved it.
                            if (searchPage == requested) {
                                searchPage--;
                            }
                        }
                    }));
        }
    }

    /**
     * Category page request that packs cateId, page and Constants.PAGE_COUNT into an
     * ApiToolKnowledgeList.
     */
    private Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeItemBean>>> requestCateList(String cateId, int page) {
        return retrofitHelper.getKnowledgeCateIndex(new ApiToolKnowledgeList(cateId, page, Constants.PAGE_COUNT));
    }

    /**
     * Search limited to knowledge items via SearchItemType.KNOWLEDGE. Page comes first in this
     * signature, but ApiNewQuery takes keyword, cateId, page, size, type.
     */
    private Flowable<CommonHttpResponse<SearchIndexBean>> requestSearch(int page, String cateId, String keyword) {
        ApiNewQuery apiNewQuery = new ApiNewQuery(keyword, cateId, page, Constants.PAGE_COUNT, SearchItemType.KNOWLEDGE);
        return retrofitHelper.getSearchIndex(apiNewQuery);
    }

}
