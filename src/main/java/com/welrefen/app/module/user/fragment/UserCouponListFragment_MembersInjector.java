/*
 * Supplies UserCouponListFragment with a CouponListPresenter: create wraps a provider, and
 * injectMembers takes one presenter from it per call and stores it through the base fragment's
 * helper. initData calls mPresenter, so injection has to happen first.
 */
package com.welrefen.app.module.user.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.CouponListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCouponListFragment_MembersInjector implements MembersInjector<UserCouponListFragment> {
  private final Provider<CouponListPresenter> presenterProvider;

  public UserCouponListFragment_MembersInjector(Provider<CouponListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCouponListFragment> create(
      Provider<CouponListPresenter> presenterProvider) {
    return new UserCouponListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCouponListFragment instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
