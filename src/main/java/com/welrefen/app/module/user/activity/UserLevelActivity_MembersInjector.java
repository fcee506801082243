/*
 * Supplies UserLevelActivity with its presenter. On each injectMembers call, the Provider given at
 * construction or through create is asked for a UserLevelPresenter, and the result is stored in
 * the activity's mPresenter through BaseMvpActivity_MembersInjector. This must happen before
 * initData calls mPresenter, and initInject starts it through the activity component.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserLevelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLevelActivity_MembersInjector implements MembersInjector<UserLevelActivity> {
    private final Provider<UserLevelPresenter> presenterProvider;

    public UserLevelActivity_MembersInjector(Provider<UserLevelPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserLevelActivity> create(Provider<UserLevelPresenter> presenterProvider) {
        return new UserLevelActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserLevelActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
