/*
 * Dagger members injector for IntegralProductListActivity. create wraps a presenter provider, and
 * each injectMembers call takes a presenter from it and hands it to
 * BaseMvpActivity_MembersInjector, which sets the activity's mPresenter. Injection must run before
 * the activity first uses mPresenter, as initData does.
 */
package com.welrefen.app.module.integral.mall.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.integral.mall.presenter.IntegralProductListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Description:   积分商城 商品列表 - Injector
 */
public final class IntegralProductListActivity_MembersInjector implements MembersInjector<IntegralProductListActivity> {
    private final Provider<IntegralProductListPresenter> presenterProvider;

    public IntegralProductListActivity_MembersInjector(Provider<IntegralProductListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IntegralProductListActivity> create(Provider<IntegralProductListPresenter> presenterProvider) {
        return new IntegralProductListActivity_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(IntegralProductListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
