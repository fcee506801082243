/*
 * Puts the activity's presenter into place by taking one from a Provider and handing it to the
 * base activity's injector helper, which sets mPresenter. create() is the static factory for this
 * injector.
 */
package com.welrefen.app.module.tryout.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tryout.presenter.TryoutApplySuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TryoutApplySuccessActivity_MembersInjector implements MembersInjector<TryoutApplySuccessActivity> {
  private final Provider<TryoutApplySuccessPresenter> presenterProvider;

  public TryoutApplySuccessActivity_MembersInjector(Provider<TryoutApplySuccessPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TryoutApplySuccessActivity> create(Provider<TryoutApplySuccessPresenter> presenterProvider) {
    return new TryoutApplySuccessActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TryoutApplySuccessActivity instance) {
    // Asks the provider for a presenter on each call, so injecting twice may replace mPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
