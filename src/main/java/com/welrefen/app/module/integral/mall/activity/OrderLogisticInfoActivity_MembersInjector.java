/*
 * Dagger members injector for OrderLogisticInfoActivity. It holds a Provider for the presenter
 * and, on each injectMembers call, takes a presenter from it and stores it in the activity's
 * mPresenter through the base activity's injector.
 */
package com.welrefen.app.module.integral.mall.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.integral.mall.presenter.OrderLogisticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderLogisticInfoActivity_MembersInjector implements MembersInjector<OrderLogisticInfoActivity> {
  private final Provider<OrderLogisticPresenter> presenterProvider;

  public OrderLogisticInfoActivity_MembersInjector(Provider<OrderLogisticPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderLogisticInfoActivity> create(Provider<OrderLogisticPresenter> presenterProvider) {
    return new OrderLogisticInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderLogisticInfoActivity instance) {
    // get() is called on every injection; whether it returns a fresh or a shared presenter depends
    // on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
