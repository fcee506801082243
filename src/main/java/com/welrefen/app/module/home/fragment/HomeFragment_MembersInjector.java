/*
 * Gives HomeFragment its presenter: each injection takes one instance from the Provider and places
 * it into the fragment's presenter field through the base fragment's injector.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.HomeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFragmentPresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentPresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Calls get on the provider each time a fragment instance is injected.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
