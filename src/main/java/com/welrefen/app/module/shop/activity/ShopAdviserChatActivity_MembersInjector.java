/*
 * Injects a ShopAdviserChatPresenter into a ShopAdviserChatActivity by asking the held provider
 * for one and storing it through the base web activity's presenter injector.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpWebActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopAdviserChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopAdviserChatActivity_MembersInjector implements MembersInjector<ShopAdviserChatActivity> {
  private final Provider<ShopAdviserChatPresenter> presenterProvider;

  public ShopAdviserChatActivity_MembersInjector(Provider<ShopAdviserChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopAdviserChatActivity> create(Provider<ShopAdviserChatPresenter> presenterProvider) {
    return new ShopAdviserChatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopAdviserChatActivity instance) {
    // A presenter is obtained from the provider on each injection call and stored in the base
    // class's mPresenter field.
    BaseMvpWebActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
