/*
 * Gives the product detail activity its presenter. Each injectMembers call takes a presenter from
 * the provider and has the base activity's injector store it in mPresenter. create() builds the
 * same injector as the constructor.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopProductDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopProductDetailActivity_MembersInjector implements MembersInjector<ShopProductDetailActivity> {
  private final Provider<ShopProductDetailPresenter> presenterProvider;

  public ShopProductDetailActivity_MembersInjector(Provider<ShopProductDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopProductDetailActivity> create(Provider<ShopProductDetailPresenter> presenterProvider) {
    return new ShopProductDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopProductDetailActivity instance) {
    // The provider is asked anew on each injection, and the base class's static method does the
    // actual field assignment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
