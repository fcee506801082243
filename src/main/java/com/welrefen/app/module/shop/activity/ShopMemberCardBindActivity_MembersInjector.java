/*
 * Supplies ShopMemberCardBindActivity with its presenter. A provider is stored by the constructor
 * or by create, and each injectMembers call takes one presenter from it and passes it with the
 * activity to BaseMvpWebActivity_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpWebActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopMemberCardBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopMemberCardBindActivity_MembersInjector
    implements MembersInjector<ShopMemberCardBindActivity> {
  private final Provider<ShopMemberCardBindPresenter> presenterProvider;

  public ShopMemberCardBindActivity_MembersInjector(
      Provider<ShopMemberCardBindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopMemberCardBindActivity> create(
      Provider<ShopMemberCardBindPresenter> presenterProvider) {
    return new ShopMemberCardBindActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopMemberCardBindActivity instance) {
    // get() is called on each injection, so the provider's binding decides whether this activity
    // gets a new presenter or a shared one.
    BaseMvpWebActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
