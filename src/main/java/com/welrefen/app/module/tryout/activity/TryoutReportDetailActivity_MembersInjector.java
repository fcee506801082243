/*
 * Dagger members injector that sets TryoutReportDetailActivity's presenter from a provider,
 * leaving the field assignment to the base activity's injector.
 */
package com.welrefen.app.module.tryout.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tryout.presenter.TryoutReportDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TryoutReportDetailActivity_MembersInjector implements MembersInjector<TryoutReportDetailActivity> {
    private final Provider<TryoutReportDetailPresenter> presenterProvider;

    public TryoutReportDetailActivity_MembersInjector(Provider<TryoutReportDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory; it only wraps the provider, and no presenter is created until injectMembers
     * runs.
     */
    public static MembersInjector<TryoutReportDetailActivity> create(Provider<TryoutReportDetailPresenter> presenterProvider) {
        return new TryoutReportDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TryoutReportDetailActivity instance) {
        // A presenter is requested from the provider on each call, so whether instances are shared
        // depends on how the provider is scoped.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
