/*
 * Sets the activity's presenter from a provider: create wraps the provider, and each injectMembers
 * call takes one value from it and passes it, together with the activity, to the base class's
 * presenter injection.
 */
package com.welrefen.app.module.common.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.common.presenter.CommonCommentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonCommentListActivity_MembersInjector implements MembersInjector<CommonCommentListActivity> {
  private final Provider<CommonCommentListPresenter> presenterProvider;

  public CommonCommentListActivity_MembersInjector(Provider<CommonCommentListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommonCommentListActivity> create(Provider<CommonCommentListPresenter> presenterProvider) {
    return new CommonCommentListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommonCommentListActivity instance) {
    // The presenter is the only member this injector sets.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
