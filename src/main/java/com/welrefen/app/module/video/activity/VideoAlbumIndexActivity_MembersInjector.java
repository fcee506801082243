/*
 * Dagger members injector that supplies VideoAlbumIndexActivity's presenter from a provider.
 */
package com.welrefen.app.module.video.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.video.presenter.VideoAlbumIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoAlbumIndexActivity_MembersInjector
    implements MembersInjector<VideoAlbumIndexActivity> {
  private final Provider<VideoAlbumIndexPresenter> presenterProvider;

  public VideoAlbumIndexActivity_MembersInjector(
      Provider<VideoAlbumIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoAlbumIndexActivity instance) {
    // Each injection takes a new value from the provider and stores it through BaseMvpActivity's
    // injector into mPresenter, which the activity's getData and getMoreData calls use.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<VideoAlbumIndexActivity> create(
      Provider<VideoAlbumIndexPresenter> presenterProvider) {
    return new VideoAlbumIndexActivity_MembersInjector(presenterProvider);
  }
}
