/*
 * Dagger member injector for NoteIndexFragment: injectMembers asks the provider for a presenter
 * and passes it to BaseMvpFragment_MembersInjector, which sets the fragment's presenter field.
 */
package com.welrefen.app.module.note.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteIndexFragment_MembersInjector
    implements MembersInjector<NoteIndexFragment> {
  private final Provider<NoteIndexPresenter> presenterProvider;

  public NoteIndexFragment_MembersInjector(Provider<NoteIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteIndexFragment> create(
      Provider<NoteIndexPresenter> presenterProvider) {
    return new NoteIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteIndexFragment instance) {
    // The provider is asked on each injection, so whether it returns a shared instance is up to
    // the provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
