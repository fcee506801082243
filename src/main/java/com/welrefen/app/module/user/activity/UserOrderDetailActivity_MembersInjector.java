/*
 * Supplies the order detail screen with its presenter for Dagger: the provider passed to create or
 * the constructor is stored, and every injectMembers call fetches a presenter from it and stores
 * it via the base MVP activity's injector.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserOrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserOrderDetailActivity_MembersInjector implements MembersInjector<UserOrderDetailActivity> {
  private final Provider<UserOrderDetailPresenter> presenterProvider;

  public UserOrderDetailActivity_MembersInjector(Provider<UserOrderDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserOrderDetailActivity> create(Provider<UserOrderDetailPresenter> presenterProvider) {
    return new UserOrderDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserOrderDetailActivity instance) {
    // The presenter field belongs to the base MVP activity, so its own injector sets it; how many
    // presenters exist depends on the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
