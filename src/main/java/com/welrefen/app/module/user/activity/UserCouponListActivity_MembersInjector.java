/*
 * Fills a UserCouponListActivity's presenter from a Dagger Provider. The constructor or create
 * stores the provider. Each injectMembers call takes one CouponListPresenter from it and passes it
 * to BaseMvpActivity_MembersInjector.injectMPresenter, which sets the mPresenter field that
 * initData uses to request the coupon counts.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.CouponListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCouponListActivity_MembersInjector implements MembersInjector<UserCouponListActivity> {
  private final Provider<CouponListPresenter> presenterProvider;

  public UserCouponListActivity_MembersInjector(Provider<CouponListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCouponListActivity> create(
      Provider<CouponListPresenter> presenterProvider) {
    return new UserCouponListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCouponListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
