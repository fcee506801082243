/*
 * Dagger factory that builds a new list presenter on each get(), using a helper taken from the
 * provider at call time. The static create() wraps a provider into such a factory.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserOrderListPresenter_Factory
 implements Factory<UserOrderListPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public UserOrderListPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {  
    this.helperProvider = helperProvider;
  }

  @Override
  public UserOrderListPresenter get() {  
    return new UserOrderListPresenter(helperProvider.get());
  }

  public static Factory<UserOrderListPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {  
    return new UserOrderListPresenter_Factory(helperProvider);
  }
}
