/*
 * Supplies a ShopProductPreOrderActivity with its presenter for Dagger. create stores a presenter
 * provider, and each injectMembers call asks that provider for a presenter and passes it to the
 * base MVP activity's injector, which sets mPresenter.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopProductPreOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopProductPreOrderActivity_MembersInjector implements MembersInjector<ShopProductPreOrderActivity> {
  private final Provider<ShopProductPreOrderPresenter> presenterProvider;

  public ShopProductPreOrderActivity_MembersInjector(Provider<ShopProductPreOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopProductPreOrderActivity> create(Provider<ShopProductPreOrderPresenter> presenterProvider) {
    return new ShopProductPreOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopProductPreOrderActivity instance) {
    // The presenter field is declared on the base activity, so it is set through the base class's
    // own injector rather than here.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
