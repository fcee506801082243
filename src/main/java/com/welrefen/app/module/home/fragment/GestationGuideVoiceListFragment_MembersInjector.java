/*
 * Gives the fragment its presenter through Dagger's MembersInjector: the provider passed to the
 * constructor or to create is stored, and each injectMembers call takes a presenter from it and
 * hands it to the base fragment's injector.
 */
package com.welrefen.app.module.home.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.home.presenter.GestationGuideVoiceListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GestationGuideVoiceListFragment_MembersInjector
        implements MembersInjector<GestationGuideVoiceListFragment> {
    private final Provider<GestationGuideVoiceListPresenter> presenterProvider;

    public GestationGuideVoiceListFragment_MembersInjector(
            Provider<GestationGuideVoiceListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GestationGuideVoiceListFragment> create(
            Provider<GestationGuideVoiceListPresenter> presenterProvider) {
        return new GestationGuideVoiceListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GestationGuideVoiceListFragment instance) {
        // get() is called on every injection; whether it returns a new presenter depends on how
        // the provider is scoped.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
