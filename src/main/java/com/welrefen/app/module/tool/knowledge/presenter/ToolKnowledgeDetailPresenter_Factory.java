/*
 * Dagger factory for ToolKnowledgeDetailPresenter that builds a new presenter on every get() from
 * the JavaRetrofitHelper its provider returns.
 */
package com.welrefen.app.module.tool.knowledge.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolKnowledgeDetailPresenter_Factory implements Factory<ToolKnowledgeDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ToolKnowledgeDetailPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ToolKnowledgeDetailPresenter get() {
    // The provider is consulted per call, so sharing of the helper follows the provider's scope.
    return new ToolKnowledgeDetailPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ToolKnowledgeDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    // Static entry point, equivalent to the constructor.
    return new ToolKnowledgeDetailPresenter_Factory(javaRetrofitHelperProvider);
  }
}
