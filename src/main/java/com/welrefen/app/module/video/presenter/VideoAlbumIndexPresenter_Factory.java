/*
 * Dagger factory that creates VideoAlbumIndexPresenter instances, each built with a RetrofitHelper
 * pulled from the given provider.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoAlbumIndexPresenter_Factory implements Factory<VideoAlbumIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoAlbumIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoAlbumIndexPresenter get() {  
    // A fresh presenter is built on every call, with the provider queried each time; no instance
    // is kept here.
    return new VideoAlbumIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<VideoAlbumIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new VideoAlbumIndexPresenter_Factory(retrofitHelperProvider);
  }
}
