/*
 * Gives a TryoutUserListActivity its presenter. injectMembers takes a value from the Provider and
 * hands it to the BaseMvpActivity injector, which writes the presenter field. create is a static
 * factory equivalent to the constructor.
 */
package com.welrefen.app.module.tryout.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tryout.presenter.TryoutUserListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TryoutUserListActivity_MembersInjector implements MembersInjector<TryoutUserListActivity> {
  private final Provider<TryoutUserListPresenter> presenterProvider;

  public TryoutUserListActivity_MembersInjector(Provider<TryoutUserListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TryoutUserListActivity> create(Provider<TryoutUserListPresenter> presenterProvider) {
    return new TryoutUserListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TryoutUserListActivity instance) {
    // get is called on each injection, so whether instances are shared depends on the Provider's
    // scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
