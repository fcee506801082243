/*
 * Supplies the stored-value-card screen with its presenter: each injectMembers call takes a
 * ShopStoreValueCardPresenter from the provider and stores it through the base activity's
 * presenter setter.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopStoreValueCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopStoredValueCardActivity_MembersInjector implements MembersInjector<ShopStoredValueCardActivity> {
  private final Provider<ShopStoreValueCardPresenter> presenterProvider;

  public ShopStoredValueCardActivity_MembersInjector(Provider<ShopStoreValueCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopStoredValueCardActivity> create(
      Provider<ShopStoreValueCardPresenter> presenterProvider) {
    return new ShopStoredValueCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopStoredValueCardActivity instance) {
    // One get() per injection; whether that is a fresh presenter depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
