/*
 * Dagger members injector for VideoColumnIndexActivity. It keeps one presenter provider, and each
 * injectMembers call takes a presenter from that provider and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.video.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.video.presenter.VideoColumnIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoColumnIndexActivity_MembersInjector implements MembersInjector<VideoColumnIndexActivity> {
  private final Provider<VideoColumnIndexPresenter> presenterProvider;
  
  public VideoColumnIndexActivity_MembersInjector(Provider<VideoColumnIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoColumnIndexActivity> create(Provider<VideoColumnIndexPresenter> presenterProvider) {    
    return new VideoColumnIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoColumnIndexActivity instance) {
    // get() is called once per injection, so the provider decides whether each activity gets a new
    // presenter or a shared one.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
