/*
 * Supplies the activity's presenter: injectMembers takes one from the provider and hands it to
 * BaseMvpActivity_MembersInjector.injectMPresenter along with the activity.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopSpecialFieldIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSpecialFieldIndexActivity_MembersInjector
        implements MembersInjector<ShopSpecialFieldIndexActivity> {
    private final Provider<ShopSpecialFieldIndexPresenter> presenterProvider;

    public ShopSpecialFieldIndexActivity_MembersInjector(
            Provider<ShopSpecialFieldIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShopSpecialFieldIndexActivity> create(
            Provider<ShopSpecialFieldIndexPresenter> presenterProvider) {
        return new ShopSpecialFieldIndexActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShopSpecialFieldIndexActivity instance) {
        // Each call asks the provider again; whether that yields a new presenter depends on the
        // provider.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
