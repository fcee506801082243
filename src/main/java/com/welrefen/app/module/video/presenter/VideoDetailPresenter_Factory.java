/*
 * Dagger factory that constructs VideoDetailPresenter instances, supplying each with a
 * JavaRetrofitHelper taken from the given provider.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailPresenter_Factory implements Factory<VideoDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public VideoDetailPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {  
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public VideoDetailPresenter get() {  
    // Every call yields a new presenter and fetches its helper from the provider again; nothing is
    // cached here.
    return new VideoDetailPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<VideoDetailPresenter> create(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {  
    return new VideoDetailPresenter_Factory(javaRetrofitHelperProvider);
  }
}
