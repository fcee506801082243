/*
 * A Dagger members injector that supplies the activity's presenter. Each injectMembers call takes
 * one presenter from the provider and passes it to the base activity's injector, which sets the
 * field.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserSupportListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSupportListActivity_MembersInjector implements MembersInjector<UserSupportListActivity> {
    private final Provider<UserSupportListPresenter> presenterProvider;

    public UserSupportListActivity_MembersInjector(Provider<UserSupportListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserSupportListActivity> create(Provider<UserSupportListPresenter> presenterProvider) {
        return new UserSupportListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserSupportListActivity activity) {
        // Calling get on each injection means the activity receives whatever the provider returns,
        // either new or shared, depending on how it is bound.
        BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.presenterProvider.get());
    }
}
