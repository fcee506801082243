/*
 * Stores a HomeSearchListActivity's presenter through the base activity's presenter injector. The
 * activity triggers it from initInject through its activity component. Each injectMembers call
 * takes a value from the provider.
 */
package com.welrefen.app.module.home.search.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.search.presenter.HomeSearchListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSearchListActivity_MembersInjector implements MembersInjector<HomeSearchListActivity> {
  private final Provider<HomeSearchListPresenter> presenterProvider;

  public HomeSearchListActivity_MembersInjector(Provider<HomeSearchListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeSearchListActivity> create(Provider<HomeSearchListPresenter> presenterProvider) {
    return new HomeSearchListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeSearchListActivity instance) {
    // Whether get returns a new or a shared presenter depends on how the provider is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

}
