/*
 * Supplies the adviser-picker screen with its presenter: each injectMembers call takes a
 * ShopStoreAdviserSelectPresenter from the provider and stores it through the base activity's
 * presenter setter.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopStoreAdviserSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopStoreServiceAdviserActivity_MembersInjector implements MembersInjector<ShopStoreServiceAdviserActivity> {
  private final Provider<ShopStoreAdviserSelectPresenter> presenterProvider;

  public ShopStoreServiceAdviserActivity_MembersInjector(Provider<ShopStoreAdviserSelectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopStoreServiceAdviserActivity> create(
      Provider<ShopStoreAdviserSelectPresenter> presenterProvider) {
    return new ShopStoreServiceAdviserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopStoreServiceAdviserActivity instance) {
    // One get() per injection; whether that yields a new presenter or a shared one depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
