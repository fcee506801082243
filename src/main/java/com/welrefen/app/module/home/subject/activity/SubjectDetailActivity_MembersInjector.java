/*
 * Dagger members injector for SubjectDetailActivity: create wraps a presenter provider, and
 * injectMembers takes one presenter from it and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter, which stores it in the activity's mPresenter
 * field.
 */
package com.welrefen.app.module.home.subject.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.subject.presenter.SubjectDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectDetailActivity_MembersInjector implements MembersInjector<SubjectDetailActivity> {
  private final Provider<SubjectDetailPresenter> presenterProvider;

  public SubjectDetailActivity_MembersInjector(Provider<SubjectDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubjectDetailActivity> create(
      Provider<SubjectDetailPresenter> presenterProvider) {
    return new SubjectDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubjectDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
