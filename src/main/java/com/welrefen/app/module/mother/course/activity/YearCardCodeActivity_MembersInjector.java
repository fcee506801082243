/*
 * Gives YearCardCodeActivity its presenter. The injector keeps a Provider and, on each
 * injectMembers call, takes a presenter from it. It then stores that presenter in the activity's
 * mPresenter through the BaseMvpActivity helper.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.YearCardActivationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YearCardCodeActivity_MembersInjector implements MembersInjector<YearCardCodeActivity> {

    private final Provider<YearCardActivationPresenter> presenterProvider;

    public YearCardCodeActivity_MembersInjector(Provider<YearCardActivationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<YearCardCodeActivity> create(Provider<YearCardActivationPresenter> presenterProvider) {
        return new YearCardCodeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(YearCardCodeActivity instance) {
        // get is called once per injection; whether it returns a new or a shared presenter depends
        // on the Provider.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
