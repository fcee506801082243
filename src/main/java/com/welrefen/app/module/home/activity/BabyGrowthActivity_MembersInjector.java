/*
 * Supplies the activity's presenter. The provider is fixed by the constructor or by create, and
 * each injectMembers call takes a fresh BabyGrowthPresenter from it. The call then passes it to
 * the base activity's injector, which sets mPresenter.
 */
package com.welrefen.app.module.home.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.presenter.BabyGrowthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyGrowthActivity_MembersInjector implements MembersInjector<BabyGrowthActivity> {
  private final Provider<BabyGrowthPresenter> presenterProvider;

  public BabyGrowthActivity_MembersInjector(Provider<BabyGrowthPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BabyGrowthActivity> create(
      Provider<BabyGrowthPresenter> presenterProvider) {
    return new BabyGrowthActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BabyGrowthActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
