/*
 * Dagger members injector for the year-card order screen. injectMembers takes a presenter from the
 * provider and stores it through the base activity's mPresenter injector.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.YearCardPayOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YearCardPayOrderActivity_MembersInjector implements MembersInjector<YearCardPayOrderActivity> {
  private final Provider<YearCardPayOrderPresenter> presenterProvider;

  public YearCardPayOrderActivity_MembersInjector(Provider<YearCardPayOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YearCardPayOrderActivity> create(Provider<YearCardPayOrderPresenter> presenterProvider) {
    return new YearCardPayOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YearCardPayOrderActivity instance) {
    // The presenter must be in place before initData runs, since that calls mPresenter directly.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
