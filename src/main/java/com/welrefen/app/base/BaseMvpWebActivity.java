/*
 * Gives the web activity base the same presenter lifecycle as the plain MVP activity. initMvp
 * injects through initInject and attaches mPresenter when it is set, and onDestroy detaches it
 * before the base teardown. getActivityComponent creates a new component on every call from the
 * app component and an ActivityModule for this activity.
 */
package com.welrefen.app.base;

import com.welrefen.app.activity.tool.BaseWebActivity;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.di.component.ActivityComponent;
import com.welrefen.app.di.component.DaggerActivityComponent;
import com.welrefen.app.di.module.ActivityModule;

/**
 * 带 Presenter 的网页基类：网页部分见 {@link BaseWebActivity}，MVP 部分同 {@link BaseMvpActivity}
 */
public abstract class BaseMvpWebActivity<T extends BasePresenter> extends BaseWebActivity implements BaseView {

    protected T mPresenter;

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(JBaoBaoApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void initMvp() {
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract void initInject();
}
