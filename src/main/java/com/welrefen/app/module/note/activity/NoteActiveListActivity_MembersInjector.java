/*
 * Gives NoteActiveListActivity its presenter. Each injectMembers call takes one presenter from the
 * provider and passes it to the base activity's injector, which stores it as mPresenter. The
 * activity's initInject triggers this through its activity component. mPresenter stays unset until
 * then, and initData, onRefresh and onLoadMoreRequested all call it.
 */
package com.welrefen.app.module.note.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteActiveListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteActiveListActivity_MembersInjector implements MembersInjector<NoteActiveListActivity> {
  private final Provider<NoteActiveListPresenter> presenterProvider;

  public NoteActiveListActivity_MembersInjector(Provider<NoteActiveListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteActiveListActivity> create(
      Provider<NoteActiveListPresenter> presenterProvider) {
    return new NoteActiveListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteActiveListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
