/*
 * Supplies a WelfareAreaIndexActivity with its presenter. create wraps a provider, and each
 * injectMembers call takes one WelfareAreaIndexPresenter from it. It hands that presenter to the
 * base MVP activity's injector, which sets mPresenter.
 */
package com.welrefen.app.module.tryout.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tryout.presenter.WelfareAreaIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareAreaIndexActivity_MembersInjector
    implements MembersInjector<WelfareAreaIndexActivity> {
  private final Provider<WelfareAreaIndexPresenter> presenterProvider;

  public WelfareAreaIndexActivity_MembersInjector(
      Provider<WelfareAreaIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelfareAreaIndexActivity> create(
      Provider<WelfareAreaIndexPresenter> presenterProvider) {
    return new WelfareAreaIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelfareAreaIndexActivity instance) {
    // Must run before the activity's initData, which calls getData on this presenter right away.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
