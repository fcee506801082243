/*
 * Sets the presenter of a BaseMvpFragment from a stored Provider. injectMembers calls get() once
 * per call and passes the result to the static injectMPresenter, which can also be called directly
 * with a presenter.
 */
package com.welrefen.app.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpFragment<T>> {
    private final Provider<T> presenterProvider;

    public BaseMvpFragment_MembersInjector(Provider<T> provider) {
        this.presenterProvider = provider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseMvpFragment<T>> create(Provider<T> provider) {
        return new BaseMvpFragment_MembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseMvpFragment<T> instance) {
        injectMPresenter(instance, this.presenterProvider.get());
    }

    public static <T extends BasePresenter> void injectMPresenter(BaseMvpFragment<T> instance, T mPresenter) {
        // There is no null check and no guard against reassignment. Injecting the same fragment
        // twice overwrites the first presenter with a second get() result.
        instance.mPresenter = mPresenter;
    }
}
