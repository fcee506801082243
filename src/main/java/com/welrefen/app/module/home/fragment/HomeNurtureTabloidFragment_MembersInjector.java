/*
 * Gives a HomeNurtureTabloidFragment its presenter by taking one from the stored Provider on each
 * injectMembers call and passing it to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.HomeNurtureTabloidPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNurtureTabloidFragment_MembersInjector
    implements MembersInjector<HomeNurtureTabloidFragment> {
  private final Provider<HomeNurtureTabloidPresenter> presenterProvider;

  public HomeNurtureTabloidFragment_MembersInjector(
      Provider<HomeNurtureTabloidPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeNurtureTabloidFragment> create(
      Provider<HomeNurtureTabloidPresenter> presenterProvider) {
    return new HomeNurtureTabloidFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeNurtureTabloidFragment instance) {
    // One get per injection; the Provider's scoping decides whether repeated injections receive
    // the same presenter instance.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
