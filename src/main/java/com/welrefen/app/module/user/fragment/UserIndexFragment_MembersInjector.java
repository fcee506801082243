/*
 * Supplies UserIndexFragment with a UserIndexPresenter: create wraps a provider, and each
 * injectMembers call takes one presenter from it and hands it to the base fragment's helper, which
 * stores it in the fragment.
 */
package com.welrefen.app.module.user.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.user.presenter.UserIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserIndexFragment_MembersInjector implements MembersInjector<UserIndexFragment> {
  private final Provider<UserIndexPresenter> presenterProvider;

  public UserIndexFragment_MembersInjector(Provider<UserIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserIndexFragment> create(
      Provider<UserIndexPresenter> presenterProvider) {
    return new UserIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserIndexFragment instance) {
    // get() runs on every injection, so presenter sharing depends on the provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
