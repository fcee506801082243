/*
 * Fills the presenter field of ShopActivityListFragment for Dagger. It holds a presenter provider,
 * and on each injectMembers call it asks the provider for a presenter and stores it through the
 * base fragment's injector, so mPresenter is set before the fragment uses it.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopActivityListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopActivityListFragment_MembersInjector implements MembersInjector<ShopActivityListFragment> {
  private final Provider<ShopActivityListPresenter> presenterProvider;

  public ShopActivityListFragment_MembersInjector(Provider<ShopActivityListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopActivityListFragment> create(Provider<ShopActivityListPresenter> presenterProvider) {
    return new ShopActivityListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopActivityListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

}
