/*
 * Backs the note publish screen with two jobs. It turns a runtime permission request into view
 * callbacks, and it loads an existing tryout report through JavaRetrofitHelper for display. Both
 * subscriptions go through addSubscribe. The RetrofitHelper is injected and kept beside the
 * JavaRetrofitHelper.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiTryoutReportDetail;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.module.note.contract.NotePublishContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class NotePublishPresenter extends RxPresenter<NotePublishContract.View> implements NotePublishContract.Presenter {

    private RetrofitHelper retrofitHelper;
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public NotePublishPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, final int requestCode, String... permissions) {
        // RxPermissions.request emits a single Boolean, which is true only when every listed
        // permission is granted.
        addSubscribe(rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {
                        handlePermissionResult(isGranted);
                    }

                    public void handlePermissionResult(Boolean isGranted) {
                        // When permission is granted, the request code is echoed back to
                        // grantedPermissions so the view knows which action to resume. When it is
                        // denied, only codes 1 and 2 produce a message: code 1 the photo album one
                        // and code 2 the video recording one, both passed with -1 as the first
                        // argument. Any other code is denied without a message.
                        if (isGranted) {
                            //权限申请成功
                            mView.grantedPermissions(requestCode);
                        } else {
                            if (requestCode == 1) {
                                mView.showError(-1, "访问相册需要SD卡权限哦~");
                            } else if (requestCode == 2) {
                                mView.showError(-1, "录制视频需要SD卡权限,相机权限哦~");
                            }
                        }
                    }
                })
        );
    }

    /**
     * 获取帖子详情
     *
     * @param tryout_id
     */
    @Override
    public void getReportDetail(final String tryout_id) {
        // Shows progress, then fetches the report by tryout_id. The result is typed as
        // NoteDetailBean, the same bean the detail presenter uses, and goes to setReportDetail.
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.userTryoutReportDetail(new ApiTryoutReportDetail(tryout_id))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteDetailBean>(mView) {
                    @Override
                    public void onNext(NoteDetailBean data) {
                        showReportDetail(data);
                    }

                    public void showReportDetail(NoteDetailBean data) {
                        mView.setReportDetail(data);
                    }
                }));
    }
}
