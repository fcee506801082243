/*
 * A Dagger members injector for the knowledge detail screen. injectMembers takes a presenter from
 * the provider on each call and gives it to the base activity's injector, which sets mPresenter.
 * create is the static factory used by generated components.
 */
package com.welrefen.app.module.tool.knowledge.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolKnowledgeDetailActivity_MembersInjector
    implements MembersInjector<ToolKnowledgeDetailActivity> {
  /**
   * Gives the detail presenter to inject; its binding decides whether get() makes a new instance
   * each time.
   */
  private final Provider<ToolKnowledgeDetailPresenter> presenterProvider;

  public ToolKnowledgeDetailActivity_MembersInjector(
      Provider<ToolKnowledgeDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToolKnowledgeDetailActivity> create(
      Provider<ToolKnowledgeDetailPresenter> presenterProvider) {
    return new ToolKnowledgeDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToolKnowledgeDetailActivity instance) {
    // The base class injector is used because mPresenter is declared in BaseMvpActivity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
