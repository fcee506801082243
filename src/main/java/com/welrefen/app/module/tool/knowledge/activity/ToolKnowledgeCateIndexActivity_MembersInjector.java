/*
 * A Dagger members injector for the category index screen. injectMembers takes a presenter from
 * the provider on each call and gives it to the base activity's injector, which sets mPresenter.
 * create is the static factory that generated components call.
 */
package com.welrefen.app.module.tool.knowledge.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeCateIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolKnowledgeCateIndexActivity_MembersInjector
    implements MembersInjector<ToolKnowledgeCateIndexActivity> {
  /**
   * Gives the presenter to inject; whether each get() makes a new one depends on how the presenter
   * is bound.
   */
  private final Provider<ToolKnowledgeCateIndexPresenter> presenterProvider;

  public ToolKnowledgeCateIndexActivity_MembersInjector(
      Provider<ToolKnowledgeCateIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToolKnowledgeCateIndexActivity> create(
      Provider<ToolKnowledgeCateIndexPresenter> presenterProvider) {
    return new ToolKnowledgeCateIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToolKnowledgeCateIndexActivity instance) {
    // The presenter is set through the base class injector, since mPresenter belongs to
    // BaseMvpActivity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
