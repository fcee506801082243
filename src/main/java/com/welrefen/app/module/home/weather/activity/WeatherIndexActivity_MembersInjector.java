/*
 * Dagger member injector for the weather activity. It keeps a Provider of the presenter, and for
 * each activity it injects, it takes one instance from that provider and passes it to the base
 * activity's injector, which sets the presenter field.
 */
package com.welrefen.app.module.home.weather.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.weather.presenter.WeatherIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherIndexActivity_MembersInjector
        implements MembersInjector<WeatherIndexActivity> {
    private final Provider<WeatherIndexPresenter> presenterProvider;

    public WeatherIndexActivity_MembersInjector(
            Provider<WeatherIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WeatherIndexActivity> create(
            Provider<WeatherIndexPresenter> presenterProvider) {
        return new WeatherIndexActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WeatherIndexActivity instance) {
        // get is called once per injectMembers call, so whether an instance is shared depends on
        // the provider's scope.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
