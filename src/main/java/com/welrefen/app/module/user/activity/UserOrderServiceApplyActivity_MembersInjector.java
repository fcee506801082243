/*
 * Sets the presenter of UserOrderServiceApplyActivity: injectMembers takes an instance from the
 * Provider and passes it to the base activity's injectMPresenter, which sets the presenter field
 * inherited from BaseMvpActivity.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserOrderServiceApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserOrderServiceApplyActivity_MembersInjector implements MembersInjector<UserOrderServiceApplyActivity> {
    private final Provider<UserOrderServiceApplyPresenter> presenterProvider;

    public UserOrderServiceApplyActivity_MembersInjector(Provider<UserOrderServiceApplyPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory with the same effect as calling the constructor.
     */
    public static MembersInjector<UserOrderServiceApplyActivity> create(Provider<UserOrderServiceApplyPresenter> presenterProvider) {
        return new UserOrderServiceApplyActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserOrderServiceApplyActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
