/*
 * Dependency-injection member injector: it takes the presenter from the provider on each injection
 * and stores it through the base activity's injector, so mPresenter is set once initInject has
 * run.
 */
package com.welrefen.app.activity.tool;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.search.presenter.HomeSearchListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Tool100AskActivity_MembersInjector implements MembersInjector<Tool100AskActivity> {
    private final Provider<HomeSearchListPresenter> mPresenterProvider;

    public Tool100AskActivity_MembersInjector(Provider<HomeSearchListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<Tool100AskActivity> create(Provider<HomeSearchListPresenter> mPresenterProvider) {
        return new Tool100AskActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(Tool100AskActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
