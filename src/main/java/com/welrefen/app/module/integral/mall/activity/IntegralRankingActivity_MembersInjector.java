/*
 * Dagger members injector for IntegralRankingActivity. create wraps a presenter provider, and each
 * injectMembers call takes a presenter from it and passes it to BaseMvpActivity_MembersInjector,
 * which sets mPresenter. This must happen before initData, which calls the presenter.
 */
package com.welrefen.app.module.integral.mall.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.integral.mall.presenter.IntegralRankingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Description:   积分排行榜 - Injector
 */
public final class IntegralRankingActivity_MembersInjector implements MembersInjector<IntegralRankingActivity> {
    private final Provider<IntegralRankingPresenter> presenterProvider;

    public IntegralRankingActivity_MembersInjector(Provider<IntegralRankingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IntegralRankingActivity> create(Provider<IntegralRankingPresenter> presenterProvider) {
        return new IntegralRankingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IntegralRankingActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
