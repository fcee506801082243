/*
 * Dagger factory for ToolKnowledgeIndexPresenter that creates a new presenter on every get() from
 * the RetrofitHelper its provider yields.
 */
package com.welrefen.app.module.tool.knowledge.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolKnowledgeIndexPresenter_Factory implements Factory<ToolKnowledgeIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ToolKnowledgeIndexPresenter_Factory(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ToolKnowledgeIndexPresenter get() {
    // The provider is called per get(), so helper sharing depends on its scope.
    return new ToolKnowledgeIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ToolKnowledgeIndexPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ToolKnowledgeIndexPresenter_Factory(retrofitHelperProvider);
  }
}
