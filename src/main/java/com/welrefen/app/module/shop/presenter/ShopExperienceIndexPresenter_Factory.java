/*
 * Builds ShopExperienceIndexPresenter instances for Dagger. create wraps a JavaRetrofitHelper
 * provider, and each get call constructs a new presenter, so its pageIndex and category always
 * start fresh.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopExperienceIndexPresenter_Factory implements Factory<ShopExperienceIndexPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public ShopExperienceIndexPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopExperienceIndexPresenter get() {  
    return new ShopExperienceIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ShopExperienceIndexPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    return new ShopExperienceIndexPresenter_Factory(retrofitHelperProvider);
  }
}
