/*
 * Hands NoteTopicCategoryActivity its presenter from a Dagger Provider. injectMembers calls
 * presenterProvider.get() once per call and passes the result to the BaseMvpActivity injector,
 * which sets mPresenter.
 */
package com.welrefen.app.module.note.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteTopicCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteTopicCategoryActivity_MembersInjector
    implements MembersInjector<NoteTopicCategoryActivity> {
  private final Provider<NoteTopicCategoryPresenter> presenterProvider;

  public NoteTopicCategoryActivity_MembersInjector(
      Provider<NoteTopicCategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * This static factory builds the same injector as the constructor.
   */
  public static MembersInjector<NoteTopicCategoryActivity> create(
      Provider<NoteTopicCategoryPresenter> presenterProvider) {
    return new NoteTopicCategoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteTopicCategoryActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
