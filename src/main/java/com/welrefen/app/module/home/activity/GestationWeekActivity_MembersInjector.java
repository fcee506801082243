/*
 * Dagger members injector for GestationWeekActivity. Each injectMembers call takes a presenter
 * from the provider and passes it to the base-class injectMPresenter, which supplies the
 * mPresenter that the activity uses to load and retry.
 */
package com.welrefen.app.module.home.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.presenter.GestationWeekPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GestationWeekActivity_MembersInjector implements MembersInjector<GestationWeekActivity> {
  private final Provider<GestationWeekPresenter> presenterProvider;

  public GestationWeekActivity_MembersInjector(Provider<GestationWeekPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GestationWeekActivity> create(Provider<GestationWeekPresenter> presenterProvider) {
    return new GestationWeekActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GestationWeekActivity instance) {
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
