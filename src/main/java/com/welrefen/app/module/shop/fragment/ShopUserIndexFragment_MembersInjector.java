/*
 * Supplies ShopUserIndexFragment with its presenter for Dagger. It keeps a Provider and, on each
 * injectMembers call, takes one presenter from it and hands it to the base-class injector that
 * sets mPresenter.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopUserIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopUserIndexFragment_MembersInjector implements MembersInjector<ShopUserIndexFragment> {
  private final Provider<ShopUserIndexPresenter> presenterProvider;

  public ShopUserIndexFragment_MembersInjector(Provider<ShopUserIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopUserIndexFragment> create(
      Provider<ShopUserIndexPresenter> presenterProvider) {
    return new ShopUserIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopUserIndexFragment instance) {
    // presenterProvider.get() is called on every injection, so whether presenters are shared
    // depends on the provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
