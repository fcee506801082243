/*
 * Gives the pre-order detail activity its presenter. Each injectMembers call asks the provider for
 * a presenter and passes it to the base activity's injector, which sets the mPresenter field.
 * create() is a factory that does the same as the constructor.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopPreOrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopPreOrderDetailActivity_MembersInjector implements MembersInjector<ShopPreOrderDetailActivity> {
  private final Provider<ShopPreOrderDetailPresenter> presenterProvider;

  public ShopPreOrderDetailActivity_MembersInjector(Provider<ShopPreOrderDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopPreOrderDetailActivity> create(Provider<ShopPreOrderDetailPresenter> presenterProvider) {
    return new ShopPreOrderDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopPreOrderDetailActivity instance) {
    // get() is called on every injection, so whether a new presenter or a shared one comes back
    // depends on the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
