/*
 * Sets the presenter of a BaseMvpWebActivity from a stored Provider. Each injectMembers call takes
 * the provider's get() result and writes it into the instance's mPresenter through
 * injectMPresenter.
 */
package com.welrefen.app.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpWebActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpWebActivity<T>> {
    private final Provider<T> presenterProvider;

    public BaseMvpWebActivity_MembersInjector(Provider<T> provider) {
        this.presenterProvider = provider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseMvpWebActivity<T>> create(Provider<T> provider) {
        return new BaseMvpWebActivity_MembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseMvpWebActivity<T> instance) {
        injectMPresenter(instance, this.presenterProvider.get());
    }

    public static <T extends BasePresenter> void injectMPresenter(BaseMvpWebActivity<T> instance, T mPresenter) {
        // The assignment reaches the field directly, so mPresenter must stay visible in this
        // package. A null argument is stored as is.
        instance.mPresenter = mPresenter;
    }
}
