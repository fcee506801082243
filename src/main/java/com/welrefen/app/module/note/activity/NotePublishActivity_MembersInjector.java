/*
 * Dagger members injector for NotePublishActivity. Each injectMembers call asks the provider for a
 * presenter and stores it in the activity through the base MVP activity's injector, so the
 * activity never builds its presenter itself.
 */
package com.welrefen.app.module.note.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.note.presenter.NotePublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotePublishActivity_MembersInjector implements MembersInjector<NotePublishActivity> {
  private final Provider<NotePublishPresenter> presenterProvider;

  public NotePublishActivity_MembersInjector(Provider<NotePublishPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotePublishActivity> create(
      Provider<NotePublishPresenter> presenterProvider) {
    return new NotePublishActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotePublishActivity instance) {
    // get() runs on every injection, and the provider's binding decides whether that returns a
    // shared or a new presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
