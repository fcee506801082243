/*
 * Supplies ShopExperienceDetailActivity with its presenter. On each injectMembers call, the
 * provider is asked for a presenter, which the base activity's injector stores into the mPresenter
 * field.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopExperienceDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopExperienceDetailActivity_MembersInjector
    implements MembersInjector<ShopExperienceDetailActivity> {
  private final Provider<ShopExperienceDetailPresenter> presenterProvider;

  public ShopExperienceDetailActivity_MembersInjector(
      Provider<ShopExperienceDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopExperienceDetailActivity> create(
      Provider<ShopExperienceDetailPresenter> presenterProvider) {
    return new ShopExperienceDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopExperienceDetailActivity instance) {
    // Called from initInject through the activity component; mPresenter must be set this way
    // before initData calls loadData.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
