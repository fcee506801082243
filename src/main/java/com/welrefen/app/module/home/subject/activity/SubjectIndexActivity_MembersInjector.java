/*
 * Supplies SubjectIndexActivity's presenter. create wraps a Provider, and each injectMembers call
 * takes one presenter from it and hands it to the base activity's injector, which sets mPresenter.
 * The activity's initInject reaches this through its component's inject call.
 */
package com.welrefen.app.module.home.subject.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.subject.presenter.SubjectIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectIndexActivity_MembersInjector
    implements MembersInjector<SubjectIndexActivity> {
  private final Provider<SubjectIndexPresenter> presenterProvider;

  public SubjectIndexActivity_MembersInjector(Provider<SubjectIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubjectIndexActivity> create(
      Provider<SubjectIndexPresenter> presenterProvider) {
    return new SubjectIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubjectIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
