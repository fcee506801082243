/*
 * Supplies a ShopCartIndexFragment with its presenter through Dagger's MembersInjector interface.
 * The Provider is held from construction, and each injectMembers call takes one presenter from it.
 */
package com.welrefen.app.module.shop.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopCartIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCartIndexFragment_MembersInjector implements MembersInjector<ShopCartIndexFragment> {
  private final Provider<ShopCartIndexPresenter> presenterProvider;

  public ShopCartIndexFragment_MembersInjector(Provider<ShopCartIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopCartIndexFragment> create(
      Provider<ShopCartIndexPresenter> presenterProvider) {
    return new ShopCartIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopCartIndexFragment instance) {
    // A fresh get call on the Provider supplies each presenter, which is set through the base
    // fragment's own injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
