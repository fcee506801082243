/*
 * Base for screens that pair with a presenter. initMvp lets the subclass inject its dependencies
 * through initInject, then attaches this screen to mPresenter as its view; onDestroy detaches it
 * again. getActivityComponent builds a fresh component from the app-wide component and an
 * ActivityModule wrapping this activity on every call.
 */
package com.welrefen.app.base;

import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.di.component.ActivityComponent;
import com.welrefen.app.di.component.DaggerActivityComponent;
import com.welrefen.app.di.module.ActivityModule;
import com.welrefen.app.view.state.LoadingAndRetryManager;

/**
 * MVP 页面基类：注入 Presenter，创建时 attachView，销毁时 detachView
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseToolbarActivity implements BaseView {

    protected T mPresenter;
    protected LoadingAndRetryManager mStateManager;

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(JBaoBaoApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * 在 initViews / initData 之前执行：注入并绑定 Presenter
     */
    @Override
    protected void initMvp() {
        // initInject is expected to set mPresenter; if it leaves it null, the attach step is
        // skipped.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy lets the presenter drop its view while the activity is
        // still intact.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract void initInject();
}
