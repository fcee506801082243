/*
 * Dagger members injector for VideoOriginalFragment. It holds a VideoListPresenter provider, and
 * each injectMembers call passes a presenter from it to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.welrefen.app.module.video.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.video.presenter.VideoListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoOriginalFragment_MembersInjector implements MembersInjector<VideoOriginalFragment> {
  private final Provider<VideoListPresenter> presenterProvider;
  
  public VideoOriginalFragment_MembersInjector(Provider<VideoListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoOriginalFragment> create(Provider<VideoListPresenter> presenterProvider) {    
    return new VideoOriginalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoOriginalFragment instance) {
    // get() is called once per injection, so the provider decides whether each fragment gets a new
    // presenter or a shared one.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
