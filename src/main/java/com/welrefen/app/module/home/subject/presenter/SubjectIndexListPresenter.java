/*
 * Loads a paged list of subjects for a category and sort order. getData resets page to 1,
 * remembers categoryId and sortId, and replaces the view's list. getMoreData requests the next
 * page with those remembered filters and appends it through setMoreData. page is the cursor shared
 * between the two, so getData must run before getMoreData, and a failed load-more rolls the cursor
 * back.
 */
package com.welrefen.app.module.home.subject.presenter;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.subject.contract.SubjectIndexListContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import java.util.List;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SubjectIndexListPresenter extends RxPresenter<SubjectIndexListContract.View> implements SubjectIndexListContract.Presenter {

    /**
     * Number of the last page requested; it stays 1 until a load-more runs.
     */
    private int page = 1;

    private JavaRetrofitHelper javaRetrofitHelper;

    /**
     * Filters from the latest getData, reused by every getMoreData so that later pages match the
     * first one.
     */
    private String categoryId;
    private String sortId;

    @Inject
    public SubjectIndexListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(String categoryId, String sortId) {
        mView.showProgress();

        // Reset so that a new query starts from the first page; a load-more still in flight then
        // finds page no longer equal to its own number and skips its rollback.
        page = 1;

        this.categoryId = categoryId;
        this.sortId = sortId;

        Disposable disposable = javaRetrofitHelper.getSubjectList(categoryId, sortId, page, Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<SubjectItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<SubjectItemBean> subjectItemBeans) {
                        showData(subjectItemBeans);
                    }

                    public void showData(List<SubjectItemBean> data) {
                        mView.setData(data);
                    }
                });

        addSubscribe(disposable);
    }

    @Override
    public void getMoreData() {
        // Increments before the request and keeps the number locally, so the error handler can
        // tell whether page still points at this request. For example, from page 2 two quick
        // load-mores request 3 and 4; if 3 fails, page is already 4, so no rollback happens.
        final int requested = ++page;
        Disposable disposable = javaRetrofitHelper.getSubjectList(categoryId, sortId, requested, Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<SubjectItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<SubjectItemBean> subjectItemBeans) {
                        showMoreData(subjectItemBeans);
                    }

                    public void showMoreData(List<SubjectItemBean> data) {
                        mView.setMoreData(data);
                    }

                    // Rolls page back so a retry requests the same page again. For example, if
                    // page 2 fails, page returns to 1 and the next call asks for 2 again. Skipped
                    // if a refresh moved it.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (page == requested) {
                            page--;
                        }
                    }
                });

        addSubscribe(disposable);
    }

}
