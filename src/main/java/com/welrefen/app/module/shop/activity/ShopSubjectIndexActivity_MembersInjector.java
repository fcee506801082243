/*
 * Injects the presenter into the subject index activity: each injectMembers call takes a presenter
 * from the provider and passes it to the base activity's injector, which sets mPresenter.
 */
package com.welrefen.app.module.shop.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.shop.presenter.ShopSubjectIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSubjectIndexActivity_MembersInjector implements MembersInjector<ShopSubjectIndexActivity> {
	private final Provider<ShopSubjectIndexPresenter> presenterProvider;

	public ShopSubjectIndexActivity_MembersInjector(Provider<ShopSubjectIndexPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<ShopSubjectIndexActivity> create(Provider<ShopSubjectIndexPresenter> presenterProvider) {
		return new ShopSubjectIndexActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(ShopSubjectIndexActivity instance) {
		// A presenter is fetched from the provider on every call; whether that instance is shared
		// depends on how the provider is bound.
		BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}
