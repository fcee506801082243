/*
 * Base RxJava subscriber that hides the view's progress indicator when a stream ends. It turns any
 * failure into a code and message for BaseView.showError. Subclasses supply onNext.
 */
package com.welrefen.app.model.http.response;

import android.text.TextUtils;

import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.http.exception.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private BaseView mView;
    private String mErrorMsg;

    protected CommonSubscriber(BaseView view) {
        mView = view;
    }

    /**
     * The custom message is used only for errors that are neither ApiException nor HttpException.
     */
    protected CommonSubscriber(BaseView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }


    @Override
    public void onComplete() {
        if (mView != null) {
            mView.dismissProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null view makes both callbacks do nothing. A server code takes priority over an HTTP
        // status code, and any other error reports -1 with the custom or default text.
        if (mView != null) {
            mView.dismissProgress();
            if (e instanceof ApiException) {
                mView.showError(((ApiException) e).errorCode, e.getMessage());
            } else if (e instanceof HttpException) {
                mView.showError(((HttpException) e).code(), "网络错误，请检查后重试！");
            } else if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
                mView.showError(-1, mErrorMsg);
            } else {
                mView.showError(-1, "未知错误ヽ(≧Д≦)ノ，请检查网络后重试！");
            }
        }
    }
}
