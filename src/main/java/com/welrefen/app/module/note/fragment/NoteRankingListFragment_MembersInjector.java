/*
 * Gives NoteRankingListFragment its presenter when the fragment calls
 * getFragmentComponent().inject(this) from initInject. injectMembers takes a presenter from the
 * stored provider and passes it to the base fragment's presenter injection, which fills the
 * mPresenter used for every data request.
 */
package com.welrefen.app.module.note.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteRankingListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteRankingListFragment_MembersInjector implements MembersInjector<NoteRankingListFragment> {
  private final Provider<NoteRankingListPresenter> presenterProvider;

  public NoteRankingListFragment_MembersInjector(Provider<NoteRankingListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteRankingListFragment> create(Provider<NoteRankingListPresenter> presenterProvider) {
    return new NoteRankingListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteRankingListFragment instance) {
    // get() is called once per injection. Whether each fragment gets a new presenter depends on
    // how the provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
