/*
 * Supplies the activity's presenter. The provider is fixed by the constructor or by create, and
 * each injectMembers call takes one CalendarEventAddPresenter from it. The call then passes it to
 * the base activity's injector, which stores it in mPresenter for the activity to use.
 */
package com.welrefen.app.module.home.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.presenter.CalendarEventAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarEventAddActivity_MembersInjector implements MembersInjector<CalendarEventAddActivity> {
  private final Provider<CalendarEventAddPresenter> presenterProvider;

  public CalendarEventAddActivity_MembersInjector(Provider<CalendarEventAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CalendarEventAddActivity> create(
      Provider<CalendarEventAddPresenter> presenterProvider) {
    return new CalendarEventAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CalendarEventAddActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
