/*
 * Dagger members injector for NoteTopicActivity. Each injectMembers call takes a presenter from
 * the provider and sets it on the activity through the base MVP activity's injector.
 */
package com.welrefen.app.module.note.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteTopicActivity_MembersInjector implements MembersInjector<NoteTopicActivity> {
  private final Provider<NoteTopicPresenter> presenterProvider;

  public NoteTopicActivity_MembersInjector(Provider<NoteTopicPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteTopicActivity> create(
      Provider<NoteTopicPresenter> presenterProvider) {
    return new NoteTopicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteTopicActivity instance) {
    // The provider is asked on every injection. Its binding decides whether the same presenter
    // instance comes back each time.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
