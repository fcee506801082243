/*
 * Supplies the home fragment's presenter. Each injectMembers call takes a presenter from the
 * provider and passes it to BaseMvpFragment_MembersInjector.injectMPresenter with the fragment. It
 * must run before initData, which uses mPresenter.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopHomeIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopHomeIndexFragment_MembersInjector implements MembersInjector<ShopHomeIndexFragment> {
    /**
     * get() is called on each injection, so whether fragments share a presenter depends on the
     * provider's scope.
     */
    private final Provider<ShopHomeIndexPresenter> presenterProvider;

    public ShopHomeIndexFragment_MembersInjector(Provider<ShopHomeIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShopHomeIndexFragment> create(Provider<ShopHomeIndexPresenter> presenterProvider) {
        return new ShopHomeIndexFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShopHomeIndexFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    }
}
