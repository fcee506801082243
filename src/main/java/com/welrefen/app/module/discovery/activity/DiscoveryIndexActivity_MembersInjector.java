/*
 * Supplies DiscoveryIndexActivity's presenter. Each injectMembers call takes a new value from the
 * presenter provider and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter for the inherited presenter member. create
 * wraps a provider in a new injector.
 */
package com.welrefen.app.module.discovery.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.discovery.presenter.DiscoveryIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryIndexActivity_MembersInjector
    implements MembersInjector<DiscoveryIndexActivity> {
  private final Provider<DiscoveryIndexPresenter> presenterProvider;

  public DiscoveryIndexActivity_MembersInjector(
      Provider<DiscoveryIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryIndexActivity> create(
      Provider<DiscoveryIndexPresenter> presenterProvider) {
    return new DiscoveryIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
