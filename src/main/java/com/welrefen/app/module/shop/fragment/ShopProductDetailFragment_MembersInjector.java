/*
 * A Dagger members injector for ShopProductDetailFragment. Each injectMembers call takes a
 * presenter from the provider and passes it to the base fragment's injector, which sets the
 * inherited presenter field. The static create factory and the public constructor build the same
 * object.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopProductDetailImagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopProductDetailFragment_MembersInjector implements MembersInjector<ShopProductDetailFragment> {
  private final Provider<ShopProductDetailImagePresenter> presenterProvider;

  public ShopProductDetailFragment_MembersInjector(Provider<ShopProductDetailImagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopProductDetailFragment> create(Provider<ShopProductDetailImagePresenter> presenterProvider) {
    return new ShopProductDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopProductDetailFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
