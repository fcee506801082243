/*
 * Dagger members injector for HomeSearchActivity. create() wraps a presenter Provider, and each
 * injectMembers call asks that provider for a presenter. It then hands the presenter to the base
 * activity's injector, which stores it in mPresenter.
 */
package com.welrefen.app.module.home.search.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.search.presenter.HomeSearchIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSearchActivity_MembersInjector implements MembersInjector<HomeSearchActivity> {
    private final Provider<HomeSearchIndexPresenter> presenterProvider;

    public HomeSearchActivity_MembersInjector(Provider<HomeSearchIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeSearchActivity> create(Provider<HomeSearchIndexPresenter> presenterProvider) {
        return new HomeSearchActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeSearchActivity instance) {
        // This is the only member set here; the other fields are left for the activity's own
        // setup.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    }
}
