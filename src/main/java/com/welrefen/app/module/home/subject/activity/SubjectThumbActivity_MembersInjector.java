/*
 * Gives a SubjectThumbActivity its presenter. Each injectMembers call takes one
 * SubjectThumbPresenter from the held provider and passes it to the base MVP activity's injector,
 * which sets the presenter field. The constructor and create only wrap the provider.
 */
package com.welrefen.app.module.home.subject.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.subject.presenter.SubjectThumbPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectThumbActivity_MembersInjector implements MembersInjector<SubjectThumbActivity> {
  private final Provider<SubjectThumbPresenter> presenterProvider;

  public SubjectThumbActivity_MembersInjector(Provider<SubjectThumbPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubjectThumbActivity> create(
      Provider<SubjectThumbPresenter> presenterProvider) {
    return new SubjectThumbActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubjectThumbActivity instance) {
    // The provider is asked again on every call, so whether two activities share a presenter
    // depends on that provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
