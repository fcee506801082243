/*
 * Supplies a MotherCourseDetailActivity with its presenter. On each injectMembers call the stored
 * provider is asked for a MotherCourseDetailPresenter, and the result goes to the base MVP
 * activity's injector, which assigns the presenter field the activity uses after injection.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.MotherCourseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseDetailActivity_MembersInjector implements MembersInjector<MotherCourseDetailActivity> {
  private final Provider<MotherCourseDetailPresenter> presenterProvider;

  public MotherCourseDetailActivity_MembersInjector(Provider<MotherCourseDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * This is the factory form of the constructor: the provider is only stored, and get() is not
   * called until injectMembers runs.
   */
  public static MembersInjector<MotherCourseDetailActivity> create(Provider<MotherCourseDetailPresenter> presenterProvider) {
    return new MotherCourseDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseDetailActivity instance) {
    // get() is called once per injected activity, so the presenter each activity receives is
    // whatever the provider yields at that moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
