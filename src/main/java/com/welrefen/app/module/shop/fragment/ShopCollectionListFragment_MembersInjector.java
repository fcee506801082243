/*
 * Supplies the collection list fragment's presenter. injectMembers takes one instance from the
 * held provider on each call and stores it through the base fragment's injector helper. It must
 * run before initData, because initData calls mPresenter.loadData straight away.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopCollectionListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCollectionListFragment_MembersInjector implements
    MembersInjector<ShopCollectionListFragment> {
  private final Provider<ShopCollectionListPresenter> presenterProvider;

  public ShopCollectionListFragment_MembersInjector(
      Provider<ShopCollectionListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopCollectionListFragment> create(
      Provider<ShopCollectionListPresenter> presenterProvider) {
    return new ShopCollectionListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopCollectionListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
