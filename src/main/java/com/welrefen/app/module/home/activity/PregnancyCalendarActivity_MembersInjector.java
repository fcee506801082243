/*
 * A Dagger members injector that takes a CalendarIndexPresenter from its provider and puts it into
 * the activity's presenter field through the base activity's injector.
 */
package com.welrefen.app.module.home.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.presenter.CalendarIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PregnancyCalendarActivity_MembersInjector implements MembersInjector<PregnancyCalendarActivity> {
  private final Provider<CalendarIndexPresenter> presenterProvider;

  public PregnancyCalendarActivity_MembersInjector(Provider<CalendarIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PregnancyCalendarActivity> create(Provider<CalendarIndexPresenter> presenterProvider) {
    return new PregnancyCalendarActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PregnancyCalendarActivity instance) {
    // get() is called on the provider at every injection, and the base injector stores the result
    // as the activity's presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
