/*
 * Dagger factory that builds a new ShopUserExperiencePresenter on each get call, drawing the
 * JavaRetrofitHelper from the provider at that call.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopUserExperiencePresenter_Factory implements Factory<ShopUserExperiencePresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopUserExperiencePresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopUserExperiencePresenter get() {
    // Calls the provider each time, so its scoping decides whether presenters share one helper.
    return new ShopUserExperiencePresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopUserExperiencePresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopUserExperiencePresenter_Factory(javaRetrofitHelperProvider);
  }
}
