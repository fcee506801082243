/*
 * Puts a presenter from the provider into the inherited mPresenter field of a
 * UserShopAdviserActivity through the base class's injector. The constructor and create only store
 * the provider, and each injectMembers call asks it for an instance.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserShopAdviserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserShopAdviserActivity_MembersInjector implements MembersInjector<UserShopAdviserActivity> {
  private final Provider<UserShopAdviserPresenter> presenterProvider;

  public UserShopAdviserActivity_MembersInjector(
      Provider<UserShopAdviserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserShopAdviserActivity> create(
      Provider<UserShopAdviserPresenter> presenterProvider) {
    return new UserShopAdviserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserShopAdviserActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
