/*
 * Injects the presenter into IntegralTaskDetailActivity for Dagger. The provider is stored through
 * the constructor or create. Each injectMembers call takes whatever instance the provider returns
 * and passes it to the base activity's injectMPresenter.
 */
package com.welrefen.app.module.integral.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.integral.user.presenter.IntegralTaskDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralTaskDetailActivity_MembersInjector
    implements MembersInjector<IntegralTaskDetailActivity> {

  /**
   * Kept for the injector's lifetime; get() is called once per injectMembers call.
   */
  private final Provider<IntegralTaskDetailPresenter> presenterProvider;

  public IntegralTaskDetailActivity_MembersInjector(
      Provider<IntegralTaskDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntegralTaskDetailActivity> create(
      Provider<IntegralTaskDetailPresenter> presenterProvider) {
    return new IntegralTaskDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntegralTaskDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
