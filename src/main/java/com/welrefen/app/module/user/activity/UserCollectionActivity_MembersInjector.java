/*
 * Fills a UserCollectionActivity's presenter from a Dagger Provider. The constructor or create
 * stores the provider. Each injectMembers call takes one UserCollectionPresenter from it and
 * passes it to BaseMvpActivity_MembersInjector.injectMPresenter, which sets the mPresenter field
 * used by the activity's load and delete calls.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserCollectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCollectionActivity_MembersInjector implements MembersInjector<UserCollectionActivity> {
  private final Provider<UserCollectionPresenter> presenterProvider;

  public UserCollectionActivity_MembersInjector(Provider<UserCollectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCollectionActivity> create(
      Provider<UserCollectionPresenter> presenterProvider) {
    return new UserCollectionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
