/*
 * Supplies the category fragment's presenter. injectMembers takes one instance from the held
 * provider on each call and stores it through the base fragment's injector helper. It must run
 * before initData, because initData calls mPresenter straight away.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopCateIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCateIndexFragment_MembersInjector implements MembersInjector<ShopCateIndexFragment> {
  private final Provider<ShopCateIndexPresenter> presenterProvider;

  public ShopCateIndexFragment_MembersInjector(Provider<ShopCateIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopCateIndexFragment> create(
      Provider<ShopCateIndexPresenter> presenterProvider) {
    return new ShopCateIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopCateIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
