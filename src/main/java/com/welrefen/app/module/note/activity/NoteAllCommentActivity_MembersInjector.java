/*
 * Gives NoteAllCommentActivity its presenter. Each injectMembers call takes one presenter from the
 * provider and passes it to the base activity's injector, which stores it as mPresenter. The
 * activity's initInject triggers this through its activity component. mPresenter stays unset until
 * then, and initData, the refresh and click handlers all call it.
 */
package com.welrefen.app.module.note.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.note.presenter.NoteAllCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteAllCommentActivity_MembersInjector implements MembersInjector<NoteAllCommentActivity> {
  private final Provider<NoteAllCommentPresenter> presenterProvider;

  public NoteAllCommentActivity_MembersInjector(Provider<NoteAllCommentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteAllCommentActivity> create(
      Provider<NoteAllCommentPresenter> presenterProvider) {
    return new NoteAllCommentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteAllCommentActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
