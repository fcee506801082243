/*
 * Injects YearCardIntroActivity's presenter. Each injectMembers call takes one from the Provider
 * and stores it through the BaseMvpWebActivity helper.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpWebActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.YearCardIntroPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YearCardIntroActivity_MembersInjector implements MembersInjector<YearCardIntroActivity> {

    private final Provider<YearCardIntroPresenter> presenterProvider;

    public YearCardIntroActivity_MembersInjector(Provider<YearCardIntroPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<YearCardIntroActivity> create(Provider<YearCardIntroPresenter> presenterProvider) {
        return new YearCardIntroActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(YearCardIntroActivity instance) {
        // The web base class's helper is used because this activity extends BaseMvpWebActivity
        // rather than BaseMvpActivity.
        BaseMvpWebActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
