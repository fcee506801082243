/*
 * Gives a HomeStoryFragment its presenter by taking one from the stored Provider on each
 * injectMembers call and passing it to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.HomeStoryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeStoryFragment_MembersInjector
    implements MembersInjector<HomeStoryFragment> {
  private final Provider<HomeStoryListPresenter> presenterProvider;

  public HomeStoryFragment_MembersInjector(Provider<HomeStoryListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeStoryFragment> create(
      Provider<HomeStoryListPresenter> presenterProvider) {
    return new HomeStoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeStoryFragment instance) {
    // get runs per injection, so the Provider's scoping decides whether fragments share one
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
