/*
 * Supplies ShopIndexActivity with its presenter. A provider is stored by the constructor or by
 * create, and each injectMembers call takes one presenter from it and passes it with the activity
 * to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopIndexActivity_MembersInjector
    implements MembersInjector<ShopIndexActivity> {
  private final Provider<ShopIndexPresenter> presenterProvider;

  public ShopIndexActivity_MembersInjector(Provider<ShopIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopIndexActivity> create(
      Provider<ShopIndexPresenter> presenterProvider) {
    return new ShopIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopIndexActivity instance) {
    // get() is called on each injection; the provider's binding decides whether the presenter is
    // new or shared.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
