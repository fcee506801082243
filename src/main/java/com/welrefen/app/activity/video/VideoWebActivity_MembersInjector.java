/*
 * Dagger members injector for VideoWebActivity. It keeps a provider of VideoDetailPresenter, and
 * on every injectMembers call it takes one presenter from that provider and assigns it through the
 * base MVP activity's injector.
 */
package com.welrefen.app.activity.video;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.video.presenter.VideoDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoWebActivity_MembersInjector implements MembersInjector<VideoWebActivity> {
    private final Provider<VideoDetailPresenter> presenterProvider;

    public VideoWebActivity_MembersInjector(Provider<VideoDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VideoWebActivity> create(Provider<VideoDetailPresenter> presenterProvider) {
        return new VideoWebActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VideoWebActivity instance) {
        // The presenter field is inherited from the base MVP activity, so the assignment is
        // delegated to that class's static injector instead of being done here.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
