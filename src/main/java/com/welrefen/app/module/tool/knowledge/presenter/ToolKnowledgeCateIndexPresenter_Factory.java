/*
 * Dagger factory for ToolKnowledgeCateIndexPresenter that builds a new presenter on every get()
 * from the RetrofitHelper its provider returns.
 */
package com.welrefen.app.module.tool.knowledge.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolKnowledgeCateIndexPresenter_Factory implements Factory<ToolKnowledgeCateIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ToolKnowledgeCateIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ToolKnowledgeCateIndexPresenter get() {
    // The provider is asked on each call, so whether presenters share one helper depends on the
    // provider's scope.
    return new ToolKnowledgeCateIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ToolKnowledgeCateIndexPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Static entry point, same as calling the constructor.
    return new ToolKnowledgeCateIndexPresenter_Factory(retrofitHelperProvider);
  }
}
