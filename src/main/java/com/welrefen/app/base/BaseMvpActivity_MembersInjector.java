/*
 * Sets the presenter of a BaseMvpActivity from a Provider. create stores the provider. Each
 * injectMembers call takes the provider's get() result and assigns it through injectMPresenter.
 */
package com.welrefen.app.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpActivity<T>> {
    private final Provider<T> presenterProvider;

    public BaseMvpActivity_MembersInjector(Provider<T> provider) {
        this.presenterProvider = provider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseMvpActivity<T>> create(Provider<T> provider) {
        return new BaseMvpActivity_MembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseMvpActivity<T> instance) {
        injectMPresenter(instance, this.presenterProvider.get());
    }

    public static <T extends BasePresenter> void injectMPresenter(BaseMvpActivity<T> instance, T mPresenter) {
        // This is a plain field write with no null check. A null from the provider leaves
        // mPresenter null, and any presenter already set is replaced.
        instance.mPresenter = mPresenter;
    }
}
