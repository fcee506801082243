/*
 * Builds ShopExperienceDetailPresenter instances for Dagger. create wraps a JavaRetrofitHelper
 * provider, and each get call takes a helper from that provider and returns a new presenter, so
 * instances are never reused by this factory.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopExperienceDetailPresenter_Factory implements Factory<ShopExperienceDetailPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public ShopExperienceDetailPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopExperienceDetailPresenter get() {  
    return new ShopExperienceDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ShopExperienceDetailPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    return new ShopExperienceDetailPresenter_Factory(retrofitHelperProvider);
  }
}
