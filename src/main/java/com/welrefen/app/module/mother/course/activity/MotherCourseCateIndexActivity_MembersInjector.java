/*
 * Dagger members injector for MotherCourseCateIndexActivity: each injectMembers call takes a
 * MotherCourseListPresenter from the provider and sets it through the base MVP activity injector,
 * giving the activity's getData and getMoreData calls a presenter.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.MotherCourseListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseCateIndexActivity_MembersInjector
    implements MembersInjector<MotherCourseCateIndexActivity> {
  private final Provider<MotherCourseListPresenter> presenterProvider;

  public MotherCourseCateIndexActivity_MembersInjector(
      Provider<MotherCourseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Wraps the provider without calling it; the presenter is fetched only when injectMembers runs.
   */
  public static MembersInjector<MotherCourseCateIndexActivity> create(
      Provider<MotherCourseListPresenter> presenterProvider) {
    return new MotherCourseCateIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseCateIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
