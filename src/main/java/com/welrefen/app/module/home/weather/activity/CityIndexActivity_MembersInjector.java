/*
 * Dagger members injector that gives each CityIndexActivity a presenter taken from its provider.
 */
package com.welrefen.app.module.home.weather.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.weather.presenter.CityIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityIndexActivity_MembersInjector
    implements MembersInjector<CityIndexActivity> {
  private final Provider<CityIndexPresenter> presenterProvider;

  public CityIndexActivity_MembersInjector(Provider<CityIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CityIndexActivity> create(
      Provider<CityIndexPresenter> presenterProvider) {
    return new CityIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CityIndexActivity instance) {
    // Each call asks the provider for a presenter and sets it through the base activity's static
    // injector, which fills the inherited mPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
