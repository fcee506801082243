/*
 * Puts a presenter into an IntegralMallIndexActivity. The Provider passed to the constructor or to
 * create is kept. Each injectMembers call takes one presenter from it and passes it, with the
 * activity, to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.integral.mall.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.integral.mall.presenter.IntegralMallIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralMallIndexActivity_MembersInjector implements MembersInjector<IntegralMallIndexActivity> {
  private final Provider<IntegralMallIndexPresenter> presenterProvider;

  public IntegralMallIndexActivity_MembersInjector(Provider<IntegralMallIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntegralMallIndexActivity> create(Provider<IntegralMallIndexPresenter> presenterProvider) {
    return new IntegralMallIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntegralMallIndexActivity instance) {
    // Whether repeated calls get the same presenter or a new one depends on the provider's scope,
    // not on this class.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
