/*
 * Dagger members injector for HomeVideoFragment. It keeps a presenter provider and, on
 * injectMembers, takes one presenter from it and stores it on the fragment through the base
 * fragment's injector. initInject triggers this through the fragment component, before initData
 * uses mPresenter.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.HomeVideoListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeVideoFragment_MembersInjector
    implements MembersInjector<HomeVideoFragment> {
  private final Provider<HomeVideoListPresenter> presenterProvider;

  public HomeVideoFragment_MembersInjector(Provider<HomeVideoListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeVideoFragment> create(
      Provider<HomeVideoListPresenter> presenterProvider) {
    return new HomeVideoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeVideoFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
