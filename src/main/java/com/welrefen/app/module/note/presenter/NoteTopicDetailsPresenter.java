/*
 * Drives one topic's note list. getData loads page one and getMoreData loads the pages after it,
 * both reusing one ApiNoteList request whose topic_id, show_type and page fields carry state
 * between calls. Follow and like actions post to the server and report the outcome to the view.
 * The constructor also subscribes to three RxBus streams: note events are forwarded to the view,
 * while login-success events and share notices with from type 5 reload the list with the last used
 * topic and show type. Each bus subscriber subscribes again after an error.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.model.annotation.NoteEventType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.contract.NoteTopicDetailsContract;
import com.welrefen.app.module.note.event.NoteShareNotify;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class NoteTopicDetailsPresenter extends RxPresenter<NoteTopicDetailsContract.View>
    implements NoteTopicDetailsContract.Presenter {

  private RetrofitHelper retrofitHelper;
  /**
   * A single request object is shared by getData, getMoreData and the event reloads, and the
   * reloads reuse the topic_id and show_type last stored here.
   */
  private ApiNoteList noteListRequest;

  /**
   * The last page asked for. getData resets it to 1 and getMoreData advances it.
   */
  private int pageNumber = 1;

  @Inject
  public NoteTopicDetailsPresenter(RetrofitHelper retrofitHelper) {
    this.retrofitHelper = retrofitHelper;

    // init api note list request params
    this.noteListRequest = new ApiNoteList();
    // Every list request from this presenter uses a page size of 20.
    noteListRequest.pageSize = 20;

    // subscribe events
    subscribeNoteEvents();
    subscribeBaseEvents();
    subscribeShareNotify();
  }

  @Override
  public void getData(String topicId, String showType) {
    // Resetting the counter restarts paging, so the next getMoreData asks for page 2.
    this.pageNumber = 1;
    mView.showProgress();

    noteListRequest.topic_id = topicId;
    noteListRequest.show_type = showType;
    noteListRequest.page = pageNumber;

    addSubscribe(retrofitHelper.getTopicNoteList(noteListRequest)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView) {

          @Override public void onNext(Object o) {
            showData((NoteSquareIndexBean) o);
          }

          public void showData(NoteSquareIndexBean data) {
            // A missing notes_list reaches the view as null rather than as an empty list.
            if (data.notes_list == null) {
              NoteTopicDetailsPresenter.this.mView.setData(null);
            } else {
              NoteTopicDetailsPresenter.this.mView.setData(data.notes_list.list);
            }
          }
        })
    );
  }

  @Override
  public void getMoreData() {
    // The counter advances before the request. After getData, the first call asks for page 2. The
    // counter is moved back if the request fails, so the next call asks for the failed page again.
    final int requestedPage = ++pageNumber;
    noteListRequest.page = requestedPage;

    addSubscribe(retrofitHelper.getTopicNoteList(noteListRequest)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView) {

          @Override public void onNext(Object o) {
            showMoreData((NoteSquareIndexBean) o);
          }

          public void showMoreData(NoteSquareIndexBean data) {
            if (data.notes_list == null) {
              NoteTopicDetailsPresenter.this.mView.setMoreData(null);
            } else {
              NoteTopicDetailsPresenter.this.mView.setMoreData(data.notes_list.list);
            }
          }

          @Override public void onError(Throwable t) {
            // The rollback happens only if nothing has moved the counter since this request. For
            // example, if pages 2 and 3 are both in flight and page 2 fails, the counter stays at
            // 3. A getData reset to 1 is likewise not undone.
            if (pageNumber == requestedPage) {
              pageNumber--;
            }
            super.onError(t);
          }
        })
    );
  }

  @Override
  public void addFollow(final String followId) {
    addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(followId))
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView, "关注失败！") {
          @Override public void onNext(Object data) {
            handleFollowResult((EmptyBean) data);
          }

          public void handleFollowResult(EmptyBean data) {
            // The response bean carries back the followed id, taken from the captured argument, so
            // the view receives it along with the result.
            data.id = followId;
            NoteTopicDetailsPresenter.this.mView.followSuccess(data);
          }
        })
    );
  }

  @Override
  public void addSupport(final String supportId, final int count, String type) {
    addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(supportId, type))
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView, "点赞失败！") {
          @Override public void onNext(Object data) {
            handleSupportResult((EmptyBean) data);
          }

          public void handleSupportResult(EmptyBean data) {
            data.id = supportId;
            data.isAdd = true;
            // The new count is worked out locally from the caller's count rather than read from
            // the response, so a count of 7 becomes 8.
            data.count = count + 1;
            NoteTopicDetailsPresenter.this.mView.supportSuccess(data);
          }
        })
    );
  }

  // 监听笔记事件，出错后重新订阅
  private void subscribeNoteEvents() {
    addSubscribe((Disposable) RxBus.getDefault().toFlowable(RxNoteEvent.class)
        .compose(RxUtil.rxSchedulerHelper())
        .filter(new Predicate() {
          @Override public boolean test(@NonNull Object o) throws Exception {
            return isValidNoteEvent((RxNoteEvent) o);
          }

          public boolean isValidNoteEvent(@NonNull RxNoteEvent event) throws Exception {
            // Only NOTE events pass, and only with actionType below 5: an actionType of 4 passes
            // and 5 is dropped.
            return event.eventType == NoteEventType.NOTE
                && event.actionType < 5;
          }
        })
        .subscribeWith(new CommonSubscriber(mView) {

          @Override public void onNext(Object o) {
            this.forwardNoteEvent((RxNoteEvent) o);
          }

          public void forwardNoteEvent(RxNoteEvent event) {
            NoteTopicDetailsPresenter.this.mView.onNoteEvent(event);
          }

          @Override public void onError(Throwable t) {
            super.onError(t);

            // An error ends the flowable, so a new subscription is made to keep receiving note
            // events.
            subscribeNoteEvents();
          }
        })
    );
  }

  // 监听全局事件
  private void subscribeBaseEvents() {
    addSubscribe((Disposable) RxBus.getDefault().toFlowable(BaseEvent.class)
        .compose(RxUtil.rxSchedulerHelper())
        .filter(new Predicate() {
          @Override public boolean test(@NonNull Object o) throws Exception {
            return isValidBaseEvent((BaseEvent) o);
          }

          public boolean isValidBaseEvent(@NonNull BaseEvent event) throws Exception {
            // Only the login-success code passes, and any other BaseEvent is ignored.
            return event.getCode() == EventCode.LOGIN_SUCCESS;
          }
        })
        .subscribeWith(new CommonSubscriber(mView) {

          @Override public void onNext(Object o) {
            this.onBaseEvent((BaseEvent) o);
          }

          public void onBaseEvent(BaseEvent event) {
            // Reloads from page 1 with the last stored topic and show type, which also resets
            // pageNumber.
            NoteTopicDetailsPresenter.this.getData(
                noteListRequest.topic_id,
                noteListRequest.show_type
            );
          }

          @Override public void onError(Throwable t) {
            super.onError(t);

            subscribeBaseEvents();
          }
        })
    );
  }

  // 监听分享事件
  private void subscribeShareNotify() {
    addSubscribe((Disposable) RxBus.getDefault().toFlowable(NoteShareNotify.class)
        .compose(RxUtil.rxSchedulerHelper())
        .filter(new Predicate() {
          @Override public boolean test(@NonNull Object o) throws Exception {
            return isShareNotifyValid((NoteShareNotify) o);
          }

          public boolean isShareNotifyValid(@NonNull NoteShareNotify notify) throws Exception {
            // Only notifies whose fromType is 5 cause a reload, and all others are filtered out.
            return notify.getFromType() == 5;
          }
        })
        .subscribeWith(new CommonSubscriber(mView) {

          @Override public void onNext(Object o) {
            this.onShareNotify((NoteShareNotify) o);
          }

          public void onShareNotify(NoteShareNotify notify) {
            // 更新数据
            NoteTopicDetailsPresenter.this.getData(
                noteListRequest.topic_id,
                noteListRequest.show_type
            );
          }

          @Override public void onError(Throwable t) {
            super.onError(t);

            subscribeShareNotify();
          }
        })
    );
  }

}
