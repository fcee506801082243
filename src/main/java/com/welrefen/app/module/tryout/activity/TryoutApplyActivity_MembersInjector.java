/*
 * Dagger members injector that sets the presenter field on a TryoutApplyActivity. It delegates to
 * BaseMvpActivity_MembersInjector.injectMPresenter with a value taken from the provider on each
 * injectMembers call.
 */
package com.welrefen.app.module.tryout.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tryout.presenter.TryoutApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TryoutApplyActivity_MembersInjector implements MembersInjector<TryoutApplyActivity> {
  private final Provider<TryoutApplyPresenter> presenterProvider;

  public TryoutApplyActivity_MembersInjector(Provider<TryoutApplyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TryoutApplyActivity> create(
      Provider<TryoutApplyPresenter> presenterProvider) {
    return new TryoutApplyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TryoutApplyActivity instance) {
    // The field lives in BaseMvpActivity, so the base class's injector sets it.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
