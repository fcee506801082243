/*
 * Gives a SubjectIndexListFragment its presenter. Each injectMembers call takes one
 * SubjectIndexListPresenter from the held provider and passes it to the base MVP fragment's
 * injector, which sets the presenter field. The constructor and create only wrap the provider.
 */
package com.welrefen.app.module.home.subject.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.subject.presenter.SubjectIndexListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectIndexListFragment_MembersInjector implements MembersInjector<SubjectIndexListFragment> {
  private final Provider<SubjectIndexListPresenter> presenterProvider;

  public SubjectIndexListFragment_MembersInjector(
      Provider<SubjectIndexListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubjectIndexListFragment> create(
      Provider<SubjectIndexListPresenter> presenterProvider) {
    return new SubjectIndexListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubjectIndexListFragment instance) {
    // The provider is asked again on every call, so whether two fragments share a presenter
    // depends on that provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
