/*
 * Loads the hot topic list and flattens it into one list for the view. The list holds a header
 * item followed by the hot section's items, then a second header followed by the full section's
 * items. The request goes through the shared scheduler and common-result transformers, the map
 * step builds the flat list, and the subscriber passes it to the view's setTopicList. Failures are
 * left to CommonSubscriber, which is given the view.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.app.model.bean.note.NoteTopicListBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.contract.NoteTopicCategoryContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NoteTopicCategoryPresenter extends RxPresenter<NoteTopicCategoryContract.View>
    implements NoteTopicCategoryContract.Presenter {

  private RetrofitHelper retrofitHelper;

  @Inject
  public NoteTopicCategoryPresenter(RetrofitHelper retrofitHelper) {
    this.retrofitHelper = retrofitHelper;
  }

  @Override
  public void getTopicList() {
    mView.showProgress();

    // The cast is needed because the raw CommonSubscriber type comes back from subscribeWith; the
    // subscription is then registered with the RxPresenter base.
    addSubscribe((Disposable) retrofitHelper.getHotTopicList()
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return buildTopicItems((NoteTopicListBean) o);
          }

          public List<NoteTopicItemBean> buildTopicItems(NoteTopicListBean data)
              throws Exception {
            List<NoteTopicItemBean> items = new ArrayList<>();

            // A section is added only when its list is non-null and non-empty, so an empty hot
            // list adds no header either, and if both lists are empty the view gets an empty list.
            if (data.hot_list != null && data.hot_list.size() > 0) {
              // header item
              NoteTopicItemBean headerItem = new NoteTopicItemBean(null, "热议话题");
              // Header items get type 1, and content items keep whatever type the response bean
              // carries.
              headerItem.type = 1;
              items.add(headerItem);

              // content items
              for (int i = 0; i < data.hot_list.size(); i++) {
                NoteTopicItemBean item = data.hot_list.get(i);
                // The index restarts at 0 in each section, so with 3 hot and 2 other topics the
                // indices run 0, 1, 2 and then 0, 1. The response beans are changed in place.
                item.index = i;
                item.isHot = true;
                items.add(item);
              }
            }

            if (data.list != null && data.list.size() > 0) {
              // header item
              NoteTopicItemBean headerItem = new NoteTopicItemBean(null, "全部");
              headerItem.type = 1;
              items.add(headerItem);

              // content items
              for (int i = 0; i < data.list.size(); i++) {
                NoteTopicItemBean item = data.list.get(i);
                // Items in this section keep isHot as received, while items in the hot section are
                // forced to true.
                item.index = i;
                items.add(item);
              }
            }

            return items;
          }
        })
        .subscribeWith(new CommonSubscriber(mView) {
          @Override public void onNext(Object o) {
            showTopicList((List<NoteTopicItemBean>) o);
          }

          public void showTopicList(List<NoteTopicItemBean> data) {
            NoteTopicCategoryPresenter.this.mView.setTopicList(data);
          }
        }));
  }

}
