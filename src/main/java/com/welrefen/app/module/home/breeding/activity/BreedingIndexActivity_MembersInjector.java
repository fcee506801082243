/*
 * Supplies BreedingIndexActivity with its presenter for Dagger: injectMembers takes one instance
 * from the provider and stores it through the base activity's injector into the inherited
 * mPresenter field.
 */
package com.welrefen.app.module.home.breeding.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.breeding.presenter.BreedingIndexListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BreedingIndexActivity_MembersInjector
    implements MembersInjector<BreedingIndexActivity> {
  private final Provider<BreedingIndexListPresenter> presenterProvider;

  public BreedingIndexActivity_MembersInjector(
      Provider<BreedingIndexListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BreedingIndexActivity> create(
      Provider<BreedingIndexListPresenter> presenterProvider) {
    return new BreedingIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BreedingIndexActivity instance) {
    // presenterProvider.get() is called once per injection; whether it returns a new presenter
    // depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
