/*
 * Puts a presenter into an IntegralOrderIndexActivity. The Provider passed to the constructor or
 * to create is kept. Each injectMembers call takes one list presenter from it and passes it, with
 * the activity, to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.integral.mall.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralOrderIndexActivity_MembersInjector implements MembersInjector<IntegralOrderIndexActivity> {
  private final Provider<IntegralOrderListPresenter> presenterProvider;

  public IntegralOrderIndexActivity_MembersInjector(Provider<IntegralOrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntegralOrderIndexActivity> create(Provider<IntegralOrderListPresenter> presenterProvider) {
    return new IntegralOrderIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntegralOrderIndexActivity instance) {
    // Whether repeated calls get the same presenter or a new one depends on the provider's scope,
    // not on this class.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
