/*
 * Supplies ShopExperienceIndexActivity with its presenter. On each injectMembers call, the
 * provider is asked for a presenter, which the base activity's injector stores into the mPresenter
 * field.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopExperienceIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopExperienceIndexActivity_MembersInjector
    implements MembersInjector<ShopExperienceIndexActivity> {
  private final Provider<ShopExperienceIndexPresenter> presenterProvider;

  public ShopExperienceIndexActivity_MembersInjector(
      Provider<ShopExperienceIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopExperienceIndexActivity> create(
      Provider<ShopExperienceIndexPresenter> presenterProvider) {
    return new ShopExperienceIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopExperienceIndexActivity instance) {
    // Reached from initInject through the activity component. mPresenter is null until this runs.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
