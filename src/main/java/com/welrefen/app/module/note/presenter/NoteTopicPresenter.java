/*
 * Fetches topics for the view in three ways: the hot list, the first page of a query search, and
 * later pages of that search. The only paging state is the pageNumber field. The query is not
 * stored, so callers must pass it again to getMoreTopic. Each request goes through the shared
 * scheduler and common-result transformers and reports through CommonSubscriber.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.app.model.bean.note.NoteTopicListBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteTopic;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.contract.NoteTopicContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class NoteTopicPresenter extends RxPresenter<NoteTopicContract.View> implements NoteTopicContract.Presenter {

  private RetrofitHelper retrofitHelper;

  /**
   * The last search page asked for. getTopic resets it to 1 and getMoreTopic advances it.
   */
  private int pageNumber = 1;

  @Inject
  public NoteTopicPresenter(RetrofitHelper retrofitHelper) {
    this.retrofitHelper = retrofitHelper;
  }

  @Override
  public void getHotTopic() {
    mView.showProgress();

    addSubscribe(retrofitHelper.getHotTopicList()
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView) {
          @Override public void onNext(Object o) {
            showHotTopics((NoteTopicListBean) o);
          }

          public void showHotTopics(NoteTopicListBean data) {
            // Only hot_list is passed on, and the rest of the response is dropped.
            NoteTopicPresenter.this.mView.setHotTopicList(data.hot_list);
          }
        }));
  }

  @Override
  public void getTopic(String query) {
    this.pageNumber = 1;
    mView.showProgress();

    // The page size is fixed at 20 for both the first page and later pages.
    addSubscribe(retrofitHelper.getTopicList(new ApiNoteTopic(query, pageNumber, 20))
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView) {
          @Override public void onNext(Object o) {
            showTopics((CommonListItem<NoteTopicItemBean>) o);
          }

          public void showTopics(CommonListItem<NoteTopicItemBean> data) {
            NoteTopicPresenter.this.mView.setTopicList(data.list);
          }
        }));
  }

  @Override
  public void getMoreTopic(String query) {
    // The counter advances before the request. The first call after getTopic asks for page 2, and
    // the counter is rolled back if the request fails, so the next call asks for it again. The
    // query must be passed again on each call.
    final int requestedPage = ++pageNumber;
    addSubscribe(retrofitHelper.getTopicList(new ApiNoteTopic(query, requestedPage, 20))
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView) {
          @Override public void onNext(Object o) {
            showMoreTopics((CommonListItem<NoteTopicItemBean>) o);
          }

          public void showMoreTopics(CommonListItem<NoteTopicItemBean> data) {
            NoteTopicPresenter.this.mView.setMoreTopicList(data.list);
          }

          @Override public void onError(Throwable t) {
            // With pages 2 and 3 both requested, a failure of page 2 leaves the counter at 3, and
            // only the latest request's failure steps it back.
            if (pageNumber == requestedPage) {
              pageNumber--;
            }
            super.onError(t);
          }
        }));
  }
}
