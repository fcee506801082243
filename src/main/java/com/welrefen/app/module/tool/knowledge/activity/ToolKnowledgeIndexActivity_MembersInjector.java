/*
 * Injects the presenter into the activity: injectMembers takes one instance from the provider and
 * passes it to the base activity's injector, which stores it as mPresenter. create is a static
 * factory that does the same as the constructor.
 */
package com.welrefen.app.module.tool.knowledge.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolKnowledgeIndexActivity_MembersInjector implements MembersInjector<ToolKnowledgeIndexActivity> {
  private final Provider<ToolKnowledgeIndexPresenter> presenterProvider;

  public ToolKnowledgeIndexActivity_MembersInjector(
      Provider<ToolKnowledgeIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToolKnowledgeIndexActivity> create(
      Provider<ToolKnowledgeIndexPresenter> presenterProvider) {
    return new ToolKnowledgeIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToolKnowledgeIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
