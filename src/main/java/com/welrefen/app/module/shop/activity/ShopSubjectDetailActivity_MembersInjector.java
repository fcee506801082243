/*
 * A Dagger members injector that takes a presenter from the provider and stores it in the activity
 * through the base activity's injector. The constructor and create only keep the provider, and
 * nothing is fetched until injectMembers runs.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopSubjectDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSubjectDetailActivity_MembersInjector implements
    MembersInjector<ShopSubjectDetailActivity> {
  private final Provider<ShopSubjectDetailPresenter> presenterProvider;

  public ShopSubjectDetailActivity_MembersInjector(
      Provider<ShopSubjectDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopSubjectDetailActivity> create(
      Provider<ShopSubjectDetailPresenter> presenterProvider) {
    return new ShopSubjectDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopSubjectDetailActivity instance) {
    // Calls get() once per injection, so each activity receives whatever instance the provider
    // supplies at that moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

}
