/*
 * Injects the user experience activity's presenter: each injectMembers call takes a presenter from
 * the provider and passes it to the base activity's injector, which sets mPresenter.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopUserExperiencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopUserExperienceActivity_MembersInjector implements MembersInjector<ShopUserExperienceActivity> {
  private final Provider<ShopUserExperiencePresenter> presenterProvider;

  public ShopUserExperienceActivity_MembersInjector(
      Provider<ShopUserExperiencePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopUserExperienceActivity> create(
      Provider<ShopUserExperiencePresenter> presenterProvider) {
    return new ShopUserExperienceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopUserExperienceActivity instance) {
    // The provider is queried on every injection, and its binding decides whether the presenter
    // instance is shared.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
