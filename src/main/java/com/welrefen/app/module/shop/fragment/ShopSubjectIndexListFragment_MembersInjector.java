/*
 * Supplies the list fragment's presenter. injectMembers takes a presenter from the provider and
 * hands it to the base fragment's injector, which sets mPresenter.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopSubjectIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSubjectIndexListFragment_MembersInjector implements MembersInjector<ShopSubjectIndexListFragment> {
  private final Provider<ShopSubjectIndexPresenter> presenterProvider;

  public ShopSubjectIndexListFragment_MembersInjector(Provider<ShopSubjectIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static MembersInjector<ShopSubjectIndexListFragment> create(Provider<ShopSubjectIndexPresenter> presenterProvider) {
    return new ShopSubjectIndexListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopSubjectIndexListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
