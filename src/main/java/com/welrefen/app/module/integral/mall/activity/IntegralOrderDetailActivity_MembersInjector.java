/*
 * Puts a presenter into an IntegralOrderDetailActivity. The Provider passed to the constructor or
 * to create is kept. Each injectMembers call takes one presenter from it and passes it, with the
 * activity, to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.integral.mall.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralOrderDetailActivity_MembersInjector implements MembersInjector<IntegralOrderDetailActivity> {
  private final Provider<IntegralOrderDetailPresenter> presenterProvider;

  public IntegralOrderDetailActivity_MembersInjector(Provider<IntegralOrderDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntegralOrderDetailActivity> create(Provider<IntegralOrderDetailPresenter> presenterProvider) {
    return new IntegralOrderDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntegralOrderDetailActivity instance) {
    // Whether repeated calls get the same presenter or a new one depends on the provider's scope,
    // not on this class.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
