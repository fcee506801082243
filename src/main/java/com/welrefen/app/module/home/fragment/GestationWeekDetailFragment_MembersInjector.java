/*
 * Supplies the fragment's presenter. Each injectMembers call takes one presenter from the provider
 * and hands it to the base fragment's injector, which sets mPresenter. The fragment triggers this
 * through inject(this) in initInject, so the presenter exists before initData uses it.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.GestationWeekDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GestationWeekDetailFragment_MembersInjector
    implements MembersInjector<GestationWeekDetailFragment> {
  private final Provider<GestationWeekDetailPresenter> presenterProvider;

  public GestationWeekDetailFragment_MembersInjector(
      Provider<GestationWeekDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that is equivalent to the constructor.
   */
  public static MembersInjector<GestationWeekDetailFragment> create(
      Provider<GestationWeekDetailPresenter> presenterProvider) {
    return new GestationWeekDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GestationWeekDetailFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
