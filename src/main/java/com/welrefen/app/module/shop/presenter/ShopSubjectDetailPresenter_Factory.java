/*
 * Dagger factory that builds a new ShopSubjectDetailPresenter on each get call, drawing the
 * JavaRetrofitHelper from the provider at that call.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopSubjectDetailPresenter_Factory implements Factory<ShopSubjectDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopSubjectDetailPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopSubjectDetailPresenter get() {
    // The provider is asked again for every presenter, so its own scoping decides whether
    // presenters share one helper.
    return new ShopSubjectDetailPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopSubjectDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopSubjectDetailPresenter_Factory(javaRetrofitHelperProvider);
  }
}
