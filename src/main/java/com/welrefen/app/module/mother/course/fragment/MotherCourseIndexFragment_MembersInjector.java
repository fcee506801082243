/*
 * Gives a MotherCourseIndexFragment its presenter: each injectMembers call takes an instance from
 * the provider and passes it to the base fragment's injector, which sets the presenter field.
 */
package com.welrefen.app.module.mother.course.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.MotherCourseIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseIndexFragment_MembersInjector implements MembersInjector<MotherCourseIndexFragment> {
  private final Provider<MotherCourseIndexPresenter> presenterProvider;

  public MotherCourseIndexFragment_MembersInjector(
      Provider<MotherCourseIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MotherCourseIndexFragment> create(
      Provider<MotherCourseIndexPresenter> presenterProvider) {
    return new MotherCourseIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseIndexFragment instance) {
    // Whether the instance is new or shared depends on the provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
