/*
 * Loads the search landing screen and the combined search results through RetrofitHelper, each as
 * an Rx chain whose subscription is handed to addSubscribe. getHotIndex and deleteHistory read the
 * stored user id from SpUtil before building their request, while searchData always asks for the
 * first page across all categories. Responses are flattened into one list of SearchItemTypeBean,
 * where header beans come before each section's items. The list then goes to setHotData or
 * setSearchData, and deleteSuccess is called after a delete. buildSearchResult also sets showMore
 * and totalCount on the last item of a section and rewrites course types in place.
 */
package com.welrefen.app.module.home.search.presenter;

import android.support.annotation.NonNull;

import com.welrefen.app.R;
import com.welrefen.app.api.model.ApiNewQuery;
import com.welrefen.app.api.model.ApiSearchHot;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.bean.home.search.SearchIndexBean;
import com.welrefen.app.model.bean.home.search.SearchItemCyclopediaBean;
import com.welrefen.app.model.bean.home.search.SearchItemHotBean;
import com.welrefen.app.model.bean.home.search.SearchItemNoteBean;
import com.welrefen.app.model.bean.home.search.SearchItemTitleBean;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.home.SearchIndexHotBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.search.contract.HomeSearchIndexContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.util.SpUtil;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeSearchIndexPresenter extends RxPresenter<HomeSearchIndexContract.View> implements HomeSearchIndexContract.Presenter {
    /**
     * Set once by the injected constructor and used for every request.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public HomeSearchIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void searchData(String query) {
        // Only searchData and deleteHistory call showProgress; getHotIndex loads without it.
        mView.showProgress();
        // Always requests page 1, PAGE_COUNT items and SearchItemType.ALL; this presenter keeps no
        // page state, so every call starts again from the first page.
        addSubscribe(retrofitHelper.getSearchIndex(new ApiNewQuery(query, 1, Constants.PAGE_COUNT, SearchItemType.ALL))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<SearchIndexBean, List<SearchItemTypeBean>>() {
                    @Override
                    public List<SearchItemTypeBean> apply(SearchIndexBean dataBean) throws Exception {
                        // The Function's input type shows that after the two compose steps the
                        // stream carries a SearchIndexBean, which is turned here into the flat
                        // list the view shows.
                        return buildSearchResult(dataBean);
                    }
                })
                .subscribeWith(new CommonSubscriber<List<SearchItemTypeBean>>(mView) {
                    @Override
                    public void onNext(List<SearchItemTypeBean> searchData) {
                        showSearchData(searchData);
                    }

                    public void showSearchData(List<SearchItemTypeBean> searchData) {
                        HomeSearchIndexPresenter.this.mView.setSearchData(searchData);
                    }
                }));
    }

    @Override
    public void deleteHistory(String itemId) {
        mView.showProgress();
        // Falls back to "0" when no user id has been stored.
        String userId = SpUtil.getInstance().getString("user_id", "0");
        ApiSearchHot apiSearchHot = new ApiSearchHot(userId, itemId);
        addSubscribe(retrofitHelper.deleteHistory(apiSearchHot)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<SearchIndexHotBean>(mView) {
                    @Override
                    public void onNext(SearchIndexHotBean searchIndexHotBean) {
                        // The response body is not inspected; any value reaching onNext counts as
                        // a successful delete.
                        handleDeleteResult(searchIndexHotBean);
                    }

                    public void handleDeleteResult(SearchIndexHotBean searchIndexHotBean) {
                        HomeSearchIndexPresenter.this.mView.deleteSuccess();
                    }
                }));
    }

    /**
     * Builds the combined result list in a fixed section order: users, knowledge, encyclopedia,
     * course, video, note, then four category entries. A section appears only when its list exists
     * and is non-empty, and it starts with a SearchItemTitleBean that carries a drawable and type
     * -1. A null dataBean yields an empty list, without even the four fixed entries. The beans
     * inside dataBean are changed in place and added to the result by reference.
     */
    @NonNull
    private List<SearchItemTypeBean> buildSearchResult(SearchIndexBean dataBean) {
        List<SearchItemTypeBean> data = new ArrayList<>();
        if (dataBean != null) {
            //添加用户
            if (dataBean.userList != null && dataBean.userList.list != null && dataBean.userList.list.size() > 0) {
                int size = dataBean.userList.list.size();
                data.add(new SearchItemTitleBean("用户", R.drawable.ico_search_user, -1));
                // When the server reports more than one match, the last shown user gets showMore
                // and the total. For example, three users returned with totalNumber 12 marks the
                // third user with totalCount 12. The test is against 1, not the list size, so a
                // total of 2 with two users shown still marks the last one.
                if (dataBean.userList.totalNumber > 1) {
                    UserItemBean userItemBean = dataBean.userList.list.get(size - 1);
                    userItemBean.showMore = true;
                    userItemBean.totalCount = dataBean.userList.totalNumber;
                }
                data.addAll(dataBean.userList.list);
            }
            //添加知识
            if (dataBean.knowledgeList != null && dataBean.knowledgeList.list != null && dataBean.knowledgeList.list.size() > 0) {
                int size = dataBean.knowledgeList.list.size();
                data.add(new SearchItemTitleBean("知识", R.drawable.ico_search_knowledge, -1));
                // Same last-item marking as for users, applied here to the last knowledge item.
                if (dataBean.knowledgeList.totalNumber > 1) {
                    ToolKnowledgeItemBean itemNoiseBean = dataBean.knowledgeList.list.get(size - 1);
                    itemNoiseBean.showMore = true;
                    itemNoiseBean.totalCount = dataBean.knowledgeList.totalNumber;
                }
                data.addAll(dataBean.knowledgeList.list);
            }
            //添加百科
            if (dataBean.cyclopediaList != null && dataBean.cyclopediaList.list != null && dataBean.cyclopediaList.list.size() > 0) {
                int size = dataBean.cyclopediaList.list.size();
                data.add(new SearchItemTitleBean("百科", R.drawable.ico_search_encyclopedias, -1));
                // Same rule, applied to the last encyclopedia entry.
                if (dataBean.cyclopediaList.totalNumber > 1) {
                    SearchItemCyclopediaBean itemNoiseBean = dataBean.cyclopediaList.list.get(size - 1);
                    itemNoiseBean.showMore = true;
                    itemNoiseBean.totalCount = dataBean.cyclopediaList.totalNumber;
                }
                data.addAll(dataBean.cyclopediaList.list);
            }
            //添加课堂
            if (dataBean.courseList != null && dataBean.courseList.list != null && dataBean.courseList.list.size() > 0) {
                int size = dataBean.courseList.list.size();
                data.add(new SearchItemTitleBean("课堂", R.drawable.ic_search_mother_course, -1));
                // Normalizes the course type from the server: 0 becomes COURSE_COMMON and any
                // nonzero value becomes COURSE_YEAR_CARD. The field is overwritten on the beans
                // themselves.
                for (MotherCourseItemBean item : dataBean.courseList.list) {
                    if (item.type == 0) {
                        item.type = SearchItemType.COURSE_COMMON;
                    } else {
                        item.type = SearchItemType.COURSE_YEAR_CARD;
                    }
                }

                // The type rewrite runs first, so the marked last course already carries its new
                // type.
                if (dataBean.courseList.totalNumber > 1) {
                    MotherCourseItemBean itemNoiseBean = dataBean.courseList.list.get(size - 1);
                    itemNoiseBean.showMore = true;
                    itemNoiseBean.totalCount = dataBean.courseList.totalNumber;
                }
                data.addAll(dataBean.courseList.list);
            }
            //添加视频
            if (dataBean.videoList != null && dataBean.videoList.list != null && dataBean.videoList.list.size() > 0) {
                int size = dataBean.videoList.list.size();
                data.add(new SearchItemTitleBean("视频", R.drawable.ico_search_video, -1));
                // Same last-item marking, applied to the last video.
                if (dataBean.videoList.totalNumber > 1) {
                    VideoItemBean itemNoiseBean = dataBean.videoList.list.get(size - 1);
                    itemNoiseBean.showMore = true;
                    itemNoiseBean.totalCount = dataBean.videoList.totalNumber;
                }
                data.addAll(dataBean.videoList.list);
            }

            //添加手记
            if (dataBean.noteList != null && dataBean.noteList.list != null && dataBean.noteList.list.size() > 0) {
                int size = dataBean.noteList.list.size();
                data.add(new SearchItemTitleBean("手记", R.drawable.ico_search_note, -1));
                // Same last-item marking, applied to the last note.
                if (dataBean.noteList.totalNumber > 1) {
                    SearchItemNoteBean itemNoiseBean = dataBean.noteList.list.get(size - 1);
                    itemNoiseBean.showMore = true;
                    itemNoiseBean.totalCount = dataBean.noteList.totalNumber;
                }
                data.addAll(dataBean.noteList.list);
            }

            // These four entries are added whenever dataBean is non-null, whatever the search
            // returned. Unlike the section headers, they carry the search icon and a category
            // constant instead of -1.
            data.add(new SearchItemTitleBean("食谱", R.drawable.ico_search_search, SearchItemType.RECIPES));
            data.add(new SearchItemTitleBean("漫画", R.drawable.ico_search_search, SearchItemType.CARTOON));
            data.add(new SearchItemTitleBean("能不能吃", R.drawable.ico_search_search, SearchItemType.EAT));
            data.add(new SearchItemTitleBean("豆妈工坊", R.drawable.ico_search_search, SearchItemType.WORKSHOP));
        }
        return data;
    }

    @Override
    public void getHotIndex() {
        // Falls back to "0" for the user id and to 0 for the user state when nothing is saved.
        String userId = SpUtil.getInstance().getString("user_id", "0");
        int userState = SpUtil.getInstance().getInt("key_user_state", 0);

        // This constructor takes the int user state, while deleteHistory passes a String item id.
        ApiSearchHot apiSearchHot = new ApiSearchHot(userId, userState);
        addSubscribe(retrofitHelper.getSearchHot(apiSearchHot)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<SearchIndexHotBean, List<SearchItemTypeBean>>() {
                    @Override
                    public List<SearchItemTypeBean> apply(SearchIndexHotBean dataBean) throws Exception {
                        return buildHotItems(dataBean);
                    }

                    // Builds the landing list: a history header followed by the history items,
                    // then a hot header followed by the hot items. Each block appears only when
                    // its list is non-empty, and with both empty the view gets an empty list.
                    public List<SearchItemTypeBean> buildHotItems(SearchIndexHotBean dataBean) {
                        List<SearchItemTypeBean> data = new ArrayList<>();
                        if (dataBean.historyList != null && dataBean.historyList.size() > 0) {
                            data.add(new SearchItemTitleBean("历史搜索", -1, SearchItemType.HISTORY));
                            data.addAll(dataBean.historyList);
                        }
                        if (dataBean.hotList != null && dataBean.hotList.size() > 0) {
                            data.add(new SearchItemTitleBean("热门搜索", -1, SearchItemType.HOT));
                            for (int i = 0; i < dataBean.hotList.size(); i++) {
                                SearchItemHotBean itemHotBean = dataBean.hotList.get(i);
                                // totalCount here holds the 1-based rank of the hot item, not a
                                // count: the first item gets 1 and the fourth gets 4.
                                itemHotBean.totalCount = i + 1;
                                data.add(itemHotBean);
                            }
                        }
                        return data;
                    }
                })
                .subscribeWith(new CommonSubscriber<List<SearchItemTypeBean>>(mView) {

                    @Override
                    public void onNext(List<SearchItemTypeBean> data) {
                        showHotData(data);
                    }

                    public void showHotData(List<SearchItemTypeBean> data) {
                        // Delivered to setHotData; no progress indicator was started for this
                        // request.
                        HomeSearchIndexPresenter.this.mView.setHotData(data);
                    }
                }));
    }
}
