/*
 * Builds ShopCollectionListPresenter instances for Dagger. create wraps a JavaRetrofitHelper
 * provider, and each get call asks that provider for a helper and constructs a fresh presenter
 * with it, so whether presenters share a helper depends on the provider.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopCollectionListPresenter_Factory implements Factory<ShopCollectionListPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public ShopCollectionListPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopCollectionListPresenter get() {  
    return new ShopCollectionListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ShopCollectionListPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    return new ShopCollectionListPresenter_Factory(retrofitHelperProvider);
  }
}
