/*
 * Injects NoteTopicDetailsActivity: it keeps a presenter provider, and each injectMembers call
 * takes a presenter from it and has the base activity's injector set it as mPresenter.
 */
package com.welrefen.app.module.note.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteTopicDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteTopicDetailsActivity_MembersInjector
    implements MembersInjector<NoteTopicDetailsActivity> {
  private final Provider<NoteTopicDetailsPresenter> presenterProvider;

  public NoteTopicDetailsActivity_MembersInjector(
      Provider<NoteTopicDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteTopicDetailsActivity> create(
      Provider<NoteTopicDetailsPresenter> presenterProvider) {
    return new NoteTopicDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteTopicDetailsActivity instance) {
    // presenterProvider.get() runs once per injection; whether it returns a new or shared
    // presenter depends on how the provider was bound.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
