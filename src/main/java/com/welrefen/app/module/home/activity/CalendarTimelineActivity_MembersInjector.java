/*
 * Dagger members injector that gives CalendarTimelineActivity its presenter by asking the provider
 * on each injectMembers call. create is a static factory that does the same as the constructor.
 */
package com.welrefen.app.module.home.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.presenter.CalendarTimelinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarTimelineActivity_MembersInjector implements MembersInjector<CalendarTimelineActivity> {
  private final Provider<CalendarTimelinePresenter> presenterProvider;

  public CalendarTimelineActivity_MembersInjector(Provider<CalendarTimelinePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CalendarTimelineActivity> create(Provider<CalendarTimelinePresenter> presenterProvider) {
    return new CalendarTimelineActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CalendarTimelineActivity instance) {
    // The presenter field belongs to BaseMvpActivity, so that class's static injector performs the
    // assignment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
