/*
 * Gives IntegralMallIndexFragment its presenter: create wraps a Provider, and injectMembers takes
 * one presenter from it and stores it, through the base fragment's injector, in the presenter
 * field the fragment inherits.
 */
package com.welrefen.app.module.integral.mall.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.integral.mall.presenter.IntegralMallFragmentIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralMallIndexFragment_MembersInjector implements MembersInjector<IntegralMallIndexFragment> {
    private final Provider<IntegralMallFragmentIndexPresenter> presenterProvider;

    public IntegralMallIndexFragment_MembersInjector(Provider<IntegralMallFragmentIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IntegralMallIndexFragment> create(Provider<IntegralMallFragmentIndexPresenter> presenterProvider) {
        return new IntegralMallIndexFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IntegralMallIndexFragment instance) {
        // The provider is asked again on every call, so whether fragments share one presenter
        // depends on how that provider was built.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
