/*
 * Gives a HomeIndexFragment its presenter: injectMembers takes one presenter from the stored
 * Provider and passes it, with the fragment, to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.HomeIndexFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeIndexFragment_MembersInjector
    implements MembersInjector<HomeIndexFragment> {
  private final Provider<HomeIndexFragmentPresenter> presenterProvider;

  public HomeIndexFragment_MembersInjector(Provider<HomeIndexFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeIndexFragment> create(
      Provider<HomeIndexFragmentPresenter> presenterProvider) {
    return new HomeIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeIndexFragment instance) {
    // get runs on every injection, so whether fragments share one presenter depends on how the
    // Provider is scoped, not on anything here.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
