/*
 * Gives IntegralOrderListFragment its presenter: each injectMembers call asks the Provider held
 * since construction for a presenter and stores it in mPresenter through the base fragment's
 * injector.
 */
package com.welrefen.app.module.integral.mall.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralOrderListFragment_MembersInjector
    implements MembersInjector<IntegralOrderListFragment> {
  private final Provider<IntegralOrderListPresenter> presenterProvider;

  public IntegralOrderListFragment_MembersInjector(
      Provider<IntegralOrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same provider.
   */
  public static MembersInjector<IntegralOrderListFragment> create(
      Provider<IntegralOrderListPresenter> presenterProvider) {
    return new IntegralOrderListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntegralOrderListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
