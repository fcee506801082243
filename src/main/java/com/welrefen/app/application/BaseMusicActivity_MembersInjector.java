/*
 * Sets the presenter on a BaseMusicActivity by asking the provider for one and passing it to the
 * BaseMvpActivity injector's static setter; create is a static factory that returns the same thing
 * as the constructor.
 */
package com.welrefen.app.application;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMusicActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMusicActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseMusicActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMusicActivity<T>> create(Provider<T> presenterProvider) {
    return new BaseMusicActivity_MembersInjector<T>(presenterProvider);}

  @Override
  public void injectMembers(BaseMusicActivity<T> instance) {
    // The provider is asked again on every call, so whether activities share a presenter depends
    // on the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
