/*
 * Dagger members injector for GrowthDetailActivity. Each injectMembers call takes a presenter from
 * the provider and passes it to the base-class injectMPresenter, even though this activity never
 * calls its presenter.
 */
package com.welrefen.app.module.home.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.presenter.GrowthDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrowthDetailActivity_MembersInjector implements MembersInjector<GrowthDetailActivity> {
  private final Provider<GrowthDetailPresenter> presenterProvider;

  public GrowthDetailActivity_MembersInjector(Provider<GrowthDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GrowthDetailActivity> create(Provider<GrowthDetailPresenter> presenterProvider) {
    return new GrowthDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GrowthDetailActivity instance) {
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
