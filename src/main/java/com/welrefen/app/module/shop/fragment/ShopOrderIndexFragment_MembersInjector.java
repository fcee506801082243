/*
 * Supplies the order fragment's presenter. Each injectMembers call takes a presenter from the
 * provider and passes it to BaseMvpFragment_MembersInjector.injectMPresenter with the fragment. It
 * must run before initData, which uses mPresenter.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopOrderIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopOrderIndexFragment_MembersInjector implements MembersInjector<ShopOrderIndexFragment> {
    /**
     * get() is called on each injection, so whether fragments share a presenter depends on the
     * provider's scope.
     */
    private final Provider<ShopOrderIndexPresenter> presenterProvider;

    public ShopOrderIndexFragment_MembersInjector(Provider<ShopOrderIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShopOrderIndexFragment> create(Provider<ShopOrderIndexPresenter> presenterProvider) {
        return new ShopOrderIndexFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShopOrderIndexFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    }
}
