/*
 * A Dagger members injector for ShopSubjectIndexFragment. injectMembers gets a presenter from the
 * provider and passes it to the base fragment's injector, which sets the presenter field that the
 * retry, error and initial data requests all call.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopSubjectIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSubjectIndexFragment_MembersInjector implements MembersInjector<ShopSubjectIndexFragment> {
  private final Provider<ShopSubjectIndexPresenter> presenterProvider;

  public ShopSubjectIndexFragment_MembersInjector(Provider<ShopSubjectIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopSubjectIndexFragment> create(Provider<ShopSubjectIndexPresenter> presenterProvider) {
    return new ShopSubjectIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopSubjectIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
