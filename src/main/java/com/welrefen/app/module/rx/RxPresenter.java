/*
 * Base presenter: attachView stores the view, addSubscribe gathers subscriptions in one lazily
 * created CompositeDisposable, and detachView drops the view and disposes every subscription
 * gathered so far.
 */
package com.welrefen.app.module.rx;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 View，统一管理订阅，detachView 时取消全部订阅
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, leaves the container usable, so subscriptions added after a
            // detach are still tracked.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }
}
