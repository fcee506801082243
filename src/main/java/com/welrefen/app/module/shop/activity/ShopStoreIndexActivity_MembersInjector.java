/*
 * Supplies the store-list screen with its presenter: each injectMembers call asks the provider for
 * a ShopStoreIndexPresenter and stores it through the base activity's presenter setter.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopStoreIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopStoreIndexActivity_MembersInjector implements MembersInjector<ShopStoreIndexActivity> {
  private final Provider<ShopStoreIndexPresenter> presenterProvider;

  public ShopStoreIndexActivity_MembersInjector(Provider<ShopStoreIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopStoreIndexActivity> create(
      Provider<ShopStoreIndexPresenter> presenterProvider) {
    return new ShopStoreIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopStoreIndexActivity instance) {
    // Calls get() once per injection; whether that yields a new presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
