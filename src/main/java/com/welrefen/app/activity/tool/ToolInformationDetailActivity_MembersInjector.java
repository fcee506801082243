/*
 * Sets the presenter on ToolInformationDetailActivity. create wraps a presenter provider, and each
 * injectMembers call asks that provider for a value and passes it to the base MVP activity's
 * injector, which assigns the presenter field.
 */
package com.welrefen.app.activity.tool;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolInformationDetailActivity_MembersInjector
    implements MembersInjector<ToolInformationDetailActivity> {
  private final Provider<ToolKnowledgeDetailPresenter> presenterProvider;

  public ToolInformationDetailActivity_MembersInjector(
      Provider<ToolKnowledgeDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToolInformationDetailActivity> create(
      Provider<ToolKnowledgeDetailPresenter> presenterProvider) {
    return new ToolInformationDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToolInformationDetailActivity instance) {
    // The provider is queried at injection time rather than at construction, so every injection
    // asks it again.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
