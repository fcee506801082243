/*
 * Gives a TryoutReportListActivity its presenter. injectMembers takes a value from the Provider
 * and hands it to the BaseMvpActivity injector, which writes the presenter field. create is a
 * static factory equivalent to the constructor.
 */
package com.welrefen.app.module.tryout.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tryout.presenter.TryoutReportListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TryoutReportListActivity_MembersInjector implements MembersInjector<TryoutReportListActivity> {
  private final Provider<TryoutReportListPresenter> presenterProvider;

  public TryoutReportListActivity_MembersInjector(Provider<TryoutReportListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TryoutReportListActivity> create(Provider<TryoutReportListPresenter> presenterProvider) {
    return new TryoutReportListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TryoutReportListActivity instance) {
    // get is called on every injection, so whether instances are shared depends on the Provider's
    // scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
