/*
 * Dagger member injector for NoteAttentionFragment: injectMembers asks the provider for a
 * presenter and hands it to BaseMvpFragment_MembersInjector, which sets the fragment's presenter
 * field.
 */
package com.welrefen.app.module.note.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteAttentionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteAttentionFragment_MembersInjector
    implements MembersInjector<NoteAttentionFragment> {
  private final Provider<NoteAttentionPresenter> presenterProvider;

  public NoteAttentionFragment_MembersInjector(
      Provider<NoteAttentionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteAttentionFragment> create(
      Provider<NoteAttentionPresenter> presenterProvider) {
    return new NoteAttentionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteAttentionFragment instance) {
    // The provider is asked each time a fragment is injected, so scoping is up to the provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
