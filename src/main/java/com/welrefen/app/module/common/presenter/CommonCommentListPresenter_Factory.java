/*
 * Builds CommonCommentListPresenter instances for Dagger. Each get() takes a RetrofitHelper from
 * the provider and constructs a new presenter, which starts its bus subscriptions at once. create
 * wraps a provider in a new factory.
 */
package com.welrefen.app.module.common.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonCommentListPresenter_Factory implements Factory<CommonCommentListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CommonCommentListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CommonCommentListPresenter get() {
    return new CommonCommentListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<CommonCommentListPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CommonCommentListPresenter_Factory(retrofitHelperProvider);
  }
}
