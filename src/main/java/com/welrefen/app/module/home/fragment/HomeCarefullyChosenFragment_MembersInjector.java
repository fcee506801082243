/*
 * Dagger members injector for HomeCarefullyChosenFragment. create wraps a presenter provider, and
 * injectMembers takes a value from it and hands it to the base fragment's injector, which sets
 * mPresenter. This must run before initData, which calls mPresenter.getData.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.HomeCarefullyChosenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCarefullyChosenFragment_MembersInjector implements MembersInjector<HomeCarefullyChosenFragment> {
  private final Provider<HomeCarefullyChosenPresenter> presenterProvider;

  public HomeCarefullyChosenFragment_MembersInjector(
      Provider<HomeCarefullyChosenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeCarefullyChosenFragment> create(
      Provider<HomeCarefullyChosenPresenter> presenterProvider) {
    return new HomeCarefullyChosenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeCarefullyChosenFragment instance) {
    // The provider is queried on every call, so whether fragments share a presenter depends on how
    // that provider is bound.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
