/*
 * Gives YearCardIndexActivity its presenter. Each injectMembers call pulls one from the held
 * Provider and stores it in mPresenter through the BaseMvpActivity helper.
 */
package com.welrefen.app.module.mother.course.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.mother.course.presenter.YearCardIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YearCardIndexActivity_MembersInjector implements MembersInjector<YearCardIndexActivity> {

    /**
     * Kept for the injector's lifetime; get is called once per injection.
     */
    private final Provider<YearCardIndexPresenter> presenterProvider;

    public YearCardIndexActivity_MembersInjector(Provider<YearCardIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<YearCardIndexActivity> create(Provider<YearCardIndexPresenter> presenterProvider) {
        return new YearCardIndexActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(YearCardIndexActivity instance) {
        // The activity triggers this through its initInject call on the activity component.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
