/*
 * Loads the user's courses in pages of 20 and unwraps each response down to its course list before
 * it reaches the view. loadData resets the page counter to 1 and replaces the view's data.
 * loadMoreData increments the counter, appends the results, and steps the counter back on failure
 * so the same page is asked for again.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.bean.user.UserCourseIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserCourseListContract;

import javax.inject.Inject;

public class UserCourseListPresenter extends RxPresenter<UserCourseListContract.View> implements UserCourseListContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    /**
     * Last page requested; loadData resets it to 1 and loadMoreData advances it.
     */
    private int page = 1;

    @Inject
    public UserCourseListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData() {
        page = 1;
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getUserCourse(page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserCourseIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserCourseIndexBean>(mView) {
                    @Override
                    public void onNext(UserCourseIndexBean userCourseIndexBean) {
                        showCourses(userCourseIndexBean);
                    }

                    public void showCourses(UserCourseIndexBean userCourseIndexBean) {
                        // Passes null instead of throwing when the bean or its memberCoursePage is
                        // missing, so the view must accept a null list.
                        mView.setData(userCourseIndexBean != null && userCourseIndexBean.memberCoursePage != null ?
                                userCourseIndexBean.memberCoursePage.list : null);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // The claimed page number is kept in requested so onError can tell whether a refresh has
        // already moved the counter.
        final int requested = ++page;
        addSubscribe(javaRetrofitHelper.getUserCourse(requested, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserCourseIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserCourseIndexBean>(mView, "\u83b7\u53d6\u6570\u636e\u5931\u8d25") {
                    @Override
                    public void onNext(UserCourseIndexBean userCourseIndexBean) {
                        showMoreCourses(userCourseIndexBean);
                    }

                    public void showMoreCourses(UserCourseIndexBean userCourseIndexBean) {
                        // Applies the same null guard as the first page, passing null on to
                        // setMoreData.
                        mView.setMoreData(userCourseIndexBean != null && userCourseIndexBean.memberCoursePage != null ?
                                userCourseIndexBean.memberCoursePage.list : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the increment so a failed page is asked for again next time,
                        // e.g. 3 fails, the counter goes back to 2, and the next call asks for 3.
                        // Skipped if a refresh moved it.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }

}
