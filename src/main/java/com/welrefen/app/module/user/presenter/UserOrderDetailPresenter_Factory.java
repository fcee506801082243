/*
 * Dagger factory for the detail presenter. Each get() builds a new presenter from a helper taken
 * from the provider at that moment, and create() wraps a provider into such a factory.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserOrderDetailPresenter_Factory
 implements Factory<UserOrderDetailPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public UserOrderDetailPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {  
    this.helperProvider = helperProvider;
  }

  @Override
  public UserOrderDetailPresenter get() {  
    return new UserOrderDetailPresenter(helperProvider.get());
  }

  public static Factory<UserOrderDetailPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {  
    return new UserOrderDetailPresenter_Factory(helperProvider);
  }
}
