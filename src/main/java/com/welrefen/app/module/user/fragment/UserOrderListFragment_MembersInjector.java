/*
 * Supplies the order list fragment's presenter: the provider is kept from the constructor or
 * create, and injectMembers takes a value from it for each fragment and stores it in mPresenter
 * through the base fragment's injector.
 */
package com.welrefen.app.module.user.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.user.presenter.UserOrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserOrderListFragment_MembersInjector
    implements MembersInjector<UserOrderListFragment> {
  private final Provider<UserOrderListPresenter> presenterProvider;

  public UserOrderListFragment_MembersInjector(Provider<UserOrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserOrderListFragment> create(
      Provider<UserOrderListPresenter> presenterProvider) {
    return new UserOrderListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserOrderListFragment instance) {
    // get() is called on every injection; whether a new presenter results depends on the
    // provider's binding.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
