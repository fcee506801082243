/*
 * Fetches the video index for one type id and turns the response into an ordered list of sections
 * for the view, each a VideoListItemModel tagged with a numeric type id and carrying one of the
 * response lists. A section is added only when its list is non-null and non-empty, so the view may
 * receive anything from no sections upward. The SELF_MADE type can yield up to seven sections with
 * ids 0 to 6; every other type yields at most two, from latest_list and hot_list, with the hot id
 * depending on whether the type is STORY. A banner event is reported separately through
 * ApiManager.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiVideoTypeList;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.annotation.VideoType;
import com.welrefen.app.model.bean.video.VideoIndexBean;
import com.welrefen.app.model.bean.video.VideoListItemModel;
import com.welrefen.app.model.bean.video.VideoTagBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.video.contract.VideoListContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoListPresenter extends RxPresenter<VideoListContract.View> implements VideoListContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public VideoListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(final int typeId) {
        mView.showProgress();
        // typeId is sent both as its own argument and inside ApiVideoTypeList.
        addSubscribe(retrofitHelper.getVideoList(typeId, new ApiVideoTypeList(typeId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<VideoIndexBean, List<VideoListItemModel>>() {
                    @Override
                    public List<VideoListItemModel> apply(VideoIndexBean videoIndexBean) throws Exception {
                        return buildListItems(videoIndexBean);
                    }

                    private List<VideoListItemModel> buildListItems(VideoIndexBean videoIndexBean) {
                        // Sections appear in the order of the checks below: for SELF_MADE with
                        // empty top_ads, three cats and five hot_list entries, the result is two
                        // sections, with ids 1 then 4.
                        List<VideoListItemModel> items = new ArrayList<>();
                        VideoListItemModel itemModel;
                        if (typeId == VideoType.SELF_MADE) {
                            if (videoIndexBean.top_ads != null && videoIndexBean.top_ads.size() > 0) {
                                itemModel = new VideoListItemModel();
                                itemModel.setTypeId(0);
                                itemModel.setData(videoIndexBean.top_ads);
                                items.add(itemModel);
                            }
                            if (videoIndexBean.cats != null && videoIndexBean.cats.size() > 0) {
                                itemModel = new VideoListItemModel();
                                itemModel.setTypeId(1);
                                itemModel.setData(videoIndexBean.cats);
                                items.add(itemModel);
                            }
                            if (videoIndexBean.latest_list != null && videoIndexBean.latest_list.size() > 0) {
                                itemModel = new VideoListItemModel();
                                itemModel.setTypeId(2);
                                itemModel.setData(videoIndexBean.latest_list);
                                items.add(itemModel);
                            }
                            if (videoIndexBean.tags_list != null && videoIndexBean.tags_list.size() > 0) {
                                itemModel = new VideoListItemModel();
                                itemModel.setTypeId(3);
                                // An extra tag with null ids and thumbnail and a fixed name is
                                // appended to the response's own tags_list, so it follows the real
                                // tags; it is added only when real tags exist.
                                VideoTagBean videoTagBean = new VideoTagBean();
                                videoTagBean.tag_id = null;
                                videoTagBean.tag_cat_id = null;
                                videoTagBean.tag_name = "\u66f4\u591a";
                                videoTagBean.thumb = null;
                                videoIndexBean.tags_list.add(videoTagBean);
                                itemModel.setData(videoIndexBean.tags_list);
                                items.add(itemModel);
                            }
                            if (videoIndexBean.hot_list != null && videoIndexBean.hot_list.size() > 0) {
                                itemModel = new VideoListItemModel();
                                itemModel.setTypeId(4);
                                itemModel.setData(videoIndexBean.hot_list);
                                items.add(itemModel);
                            }
                            if (videoIndexBean.comment_list != null && videoIndexBean.comment_list.size() > 0) {
                                itemModel = new VideoListItemModel();
                                itemModel.setTypeId(5);
                                itemModel.setData(videoIndexBean.comment_list);
                                items.add(itemModel);
                            }
                            if (videoIndexBean.expert_video_list != null && videoIndexBean.expert_video_list.size() > 0) {
                                itemModel = new VideoListItemModel();
                                itemModel.setTypeId(6);
                                itemModel.setData(videoIndexBean.expert_video_list);
                                items.add(itemModel);
                            }
                        } else {
                            // For types other than SELF_MADE only latest_list and hot_list are
                            // read; every other list in the response is ignored.
                            if (videoIndexBean.latest_list != null && videoIndexBean.latest_list.size() > 0) {
                                itemModel = new VideoListItemModel();
                                itemModel.setTypeId(7);
                                itemModel.setData(videoIndexBean.latest_list);
                                items.add(itemModel);
                            }
                            if (videoIndexBean.hot_list != null && videoIndexBean.hot_list.size() > 0) {
                                itemModel = new VideoListItemModel();
                                // Hot entries come from the same list field but get id 8 for STORY
                                // and 9 for every other type besides SELF_MADE.
                                if (typeId == VideoType.STORY) {
                                    itemModel.setTypeId(8);
                                } else {
                                    itemModel.setTypeId(9);
                                }
                                itemModel.setData(videoIndexBean.hot_list);
                                items.add(itemModel);
                            }
                        }
                        // With every list absent or empty this is an empty list, which the view
                        // still receives through setData.
                        return items;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast of the list built by the map step above.
                        showListItems((List<VideoListItemModel>) o);
                    }

                    private void showListItems(List<VideoListItemModel> items) {
                        mView.setData(items);
                    }
                }));
    }

    @Override
    public void addBannerIntegralEvent() {
        // Reported through the ApiManager singleton rather than retrofitHelper, and nothing is
        // registered with addSubscribe.
        ApiManager.getInstance().integralEvent(IntegralEventCode.BANNER_VIDEO_INDEX);
    }
}
