/*
 * Dagger factory that builds VideoListPresenter instances, passing each one a RetrofitHelper
 * obtained from the given provider.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoListPresenter get() {  
    // A new presenter is created on each call, with the provider consulted every time.
    return new VideoListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<VideoListPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new VideoListPresenter_Factory(retrofitHelperProvider);
  }
}
