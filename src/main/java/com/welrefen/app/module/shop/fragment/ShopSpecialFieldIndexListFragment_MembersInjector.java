/*
 * A Dagger members injector for ShopSpecialFieldIndexListFragment. injectMembers takes one
 * presenter from the provider and hands it to the base fragment's injector, which stores it in the
 * inherited presenter field that the fragment uses for getData and getMoreData.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopSpecialFieldIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSpecialFieldIndexListFragment_MembersInjector implements MembersInjector<ShopSpecialFieldIndexListFragment> {
  private final Provider<ShopSpecialFieldIndexPresenter> presenterProvider;

  public ShopSpecialFieldIndexListFragment_MembersInjector(Provider<ShopSpecialFieldIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopSpecialFieldIndexListFragment> create(Provider<ShopSpecialFieldIndexPresenter> presenterProvider) {
    return new ShopSpecialFieldIndexListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopSpecialFieldIndexListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
