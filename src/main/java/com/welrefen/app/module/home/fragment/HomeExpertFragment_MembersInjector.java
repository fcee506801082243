/*
 * Dagger members injector for HomeExpertFragment. create wraps a presenter provider, and
 * injectMembers passes a value from it to the base fragment's injector to set mPresenter. This
 * must happen before initData and onRefresh, which call the presenter.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.HomeExpertListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeExpertFragment_MembersInjector implements MembersInjector<HomeExpertFragment> {
  private final Provider<HomeExpertListPresenter> presenterProvider;

  public HomeExpertFragment_MembersInjector(Provider<HomeExpertListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeExpertFragment> create(
      Provider<HomeExpertListPresenter> presenterProvider) {
    return new HomeExpertFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeExpertFragment instance) {
    // The provider is asked again on each injection, so sharing of presenters depends on its
    // binding.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
