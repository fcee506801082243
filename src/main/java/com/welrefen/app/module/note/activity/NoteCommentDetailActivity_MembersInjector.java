/*
 * Supplies NoteCommentDetailActivity with its presenter through Dagger. create wraps a Provider,
 * and injectMembers asks it for a presenter and hands it to the base activity's injector, which
 * sets mPresenter. The activity triggers injection in initInject, and this must finish before
 * initData calls mPresenter.loadData.
 */
package com.welrefen.app.module.note.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteCommentDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteCommentDetailActivity_MembersInjector implements MembersInjector<NoteCommentDetailActivity> {
  private final Provider<NoteCommentDetailPresenter> presenterProvider;

  public NoteCommentDetailActivity_MembersInjector(
      Provider<NoteCommentDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteCommentDetailActivity> create(
      Provider<NoteCommentDetailPresenter> presenterProvider) {
    return new NoteCommentDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteCommentDetailActivity instance) {
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
