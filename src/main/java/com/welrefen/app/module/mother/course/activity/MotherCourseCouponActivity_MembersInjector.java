/*
 * Dagger members injector for MotherCourseCouponActivity: on each injectMembers call it fetches a
 * MotherCourseCouponPresenter from its provider and passes it to the web activity base injector,
 * which sets the presenter field used for coupon claims.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpWebActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.MotherCourseCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseCouponActivity_MembersInjector implements MembersInjector<MotherCourseCouponActivity> {
  private final Provider<MotherCourseCouponPresenter> presenterProvider;

  public MotherCourseCouponActivity_MembersInjector(Provider<MotherCourseCouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MotherCourseCouponActivity> create(Provider<MotherCourseCouponPresenter> presenterProvider) {
    return new MotherCourseCouponActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseCouponActivity instance) {
    // The web base class's injector is used here rather than the plain MVP one, matching the
    // activity's BaseMvpWebActivity parent.
    BaseMvpWebActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
