/*
 * Dagger members injector that supplies GestationGuideVoiceActivity with its category presenter,
 * asking the provider once on each injectMembers call. create is a static factory that does the
 * same as the constructor.
 */
package com.welrefen.app.module.home.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.home.presenter.GestationGuideVoiceCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GestationGuideVoiceActivity_MembersInjector implements MembersInjector<GestationGuideVoiceActivity> {
  private final Provider<GestationGuideVoiceCategoryPresenter> presenterProvider;

  public GestationGuideVoiceActivity_MembersInjector(Provider<GestationGuideVoiceCategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GestationGuideVoiceActivity> create(Provider<GestationGuideVoiceCategoryPresenter> presenterProvider) {
    return new GestationGuideVoiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GestationGuideVoiceActivity instance) {
    // The presenter field is declared in BaseMvpActivity, so its static injector performs the
    // assignment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
