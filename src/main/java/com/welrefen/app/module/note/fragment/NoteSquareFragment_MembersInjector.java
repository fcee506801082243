/*
 * Dagger member injector for NoteSquareFragment: each injectMembers call takes a presenter from
 * the provider and hands it to the base-fragment injector, which sets mPresenter.
 */
package com.welrefen.app.module.note.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteSquarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteSquareFragment_MembersInjector
    implements MembersInjector<NoteSquareFragment> {
  private final Provider<NoteSquarePresenter> presenterProvider;

  public NoteSquareFragment_MembersInjector(Provider<NoteSquarePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteSquareFragment> create(
      Provider<NoteSquarePresenter> presenterProvider) {
    return new NoteSquareFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteSquareFragment instance) {
    // get() runs on every injection; whether instances are shared depends on the provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
