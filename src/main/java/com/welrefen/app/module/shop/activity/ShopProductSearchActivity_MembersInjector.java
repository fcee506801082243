/*
 * Gives a ShopProductSearchActivity its presenter for Dagger. create keeps the presenter provider,
 * and injectMembers takes a presenter from it and sets it through the base MVP activity's
 * injector.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopProductSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopProductSearchActivity_MembersInjector implements MembersInjector<ShopProductSearchActivity> {
  private final Provider<ShopProductSearchPresenter> presenterProvider;

  public ShopProductSearchActivity_MembersInjector(Provider<ShopProductSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopProductSearchActivity> create(Provider<ShopProductSearchPresenter> presenterProvider) {
    return new ShopProductSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopProductSearchActivity instance) {
    // The presenter goes into the base class field mPresenter, which the activity then uses for
    // every load and search.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
