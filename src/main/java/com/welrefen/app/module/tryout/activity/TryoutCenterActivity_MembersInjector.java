/*
 * Sets the presenter on a TryoutCenterActivity, through the base activity's injector, so
 * mPresenter is set before the screen uses it. Each injectMembers call asks the provider for a
 * presenter; create gives the same result as the constructor.
 */
package com.welrefen.app.module.tryout.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tryout.presenter.TryoutCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TryoutCenterActivity_MembersInjector implements MembersInjector<TryoutCenterActivity> {

    private final Provider<TryoutCenterPresenter> presenterProvider;

    public TryoutCenterActivity_MembersInjector(Provider<TryoutCenterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TryoutCenterActivity> create(Provider<TryoutCenterPresenter> presenterProvider) {
        return new TryoutCenterActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TryoutCenterActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
