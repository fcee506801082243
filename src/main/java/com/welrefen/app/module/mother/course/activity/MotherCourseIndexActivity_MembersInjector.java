/*
 * Supplies a MotherCourseIndexActivity with its presenter. On each injectMembers call the stored
 * provider is asked for a MotherCourseIndexPresenter, and the result goes to the base MVP
 * activity's injector, which assigns the presenter field the activity uses after injection.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.MotherCourseIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseIndexActivity_MembersInjector implements MembersInjector<MotherCourseIndexActivity> {
  private final Provider<MotherCourseIndexPresenter> presenterProvider;

  public MotherCourseIndexActivity_MembersInjector(Provider<MotherCourseIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * This is the factory form of the constructor: the provider is only stored, and get() is not
   * called until injectMembers runs.
   */
  public static MembersInjector<MotherCourseIndexActivity> create(Provider<MotherCourseIndexPresenter> presenterProvider) {
    return new MotherCourseIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseIndexActivity instance) {
    // get() is called once per injected activity, so each activity receives whatever the provider
    // yields at that moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
