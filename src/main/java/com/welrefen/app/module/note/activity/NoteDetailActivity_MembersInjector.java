/*
 * Supplies NoteDetailActivity with its presenter through Dagger. injectMembers takes one instance
 * from the wrapped Provider on each call and passes it to the base activity's injector, which
 * assigns mPresenter. This must run before the activity uses its presenter.
 */
package com.welrefen.app.module.note.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteDetailActivity_MembersInjector implements MembersInjector<NoteDetailActivity> {
  private final Provider<NoteDetailPresenter> presenterProvider;

  public NoteDetailActivity_MembersInjector(Provider<NoteDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteDetailActivity> create(
      Provider<NoteDetailPresenter> presenterProvider) {
    return new NoteDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
