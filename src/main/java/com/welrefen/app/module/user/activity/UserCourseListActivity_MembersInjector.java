/*
 * Supplies UserCourseListActivity with its presenter. On each injectMembers call, the Provider
 * given at construction or through create is asked for a UserCourseListPresenter, and the result
 * is stored in the activity's mPresenter through BaseMvpActivity_MembersInjector. This must run
 * before the activity calls mPresenter in initData, and initInject starts it through the activity
 * component.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserCourseListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCourseListActivity_MembersInjector implements MembersInjector<UserCourseListActivity> {
    private final Provider<UserCourseListPresenter> presenterProvider;

    public UserCourseListActivity_MembersInjector(Provider<UserCourseListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserCourseListActivity> create(Provider<UserCourseListPresenter> presenterProvider) {
        return new UserCourseListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserCourseListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
