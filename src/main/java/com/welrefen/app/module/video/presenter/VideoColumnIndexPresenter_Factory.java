/*
 * Dagger factory producing VideoColumnIndexPresenter instances, each constructed with a
 * RetrofitHelper obtained from the supplied provider.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoColumnIndexPresenter_Factory implements Factory<VideoColumnIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoColumnIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoColumnIndexPresenter get() {  
    // Each get builds a new presenter and calls the provider again, so separate calls return
    // separate instances.
    return new VideoColumnIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<VideoColumnIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new VideoColumnIndexPresenter_Factory(retrofitHelperProvider);
  }
}
