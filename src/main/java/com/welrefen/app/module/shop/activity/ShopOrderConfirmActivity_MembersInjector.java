/*
 * Supplies the activity's presenter from a Dagger provider: each injectMembers call takes an
 * instance from the provider and hands it to the base activity's presenter injector. Whether that
 * instance is new or shared depends on the provider's scope.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopOrderConfirmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopOrderConfirmActivity_MembersInjector implements MembersInjector<ShopOrderConfirmActivity> {
  private final Provider<ShopOrderConfirmPresenter> presenterProvider;

  public ShopOrderConfirmActivity_MembersInjector(
      Provider<ShopOrderConfirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopOrderConfirmActivity> create(
      Provider<ShopOrderConfirmPresenter> presenterProvider) {
    return new ShopOrderConfirmActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopOrderConfirmActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
