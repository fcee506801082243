/*
 * Dagger factory that builds StoryAlbumIndexPresenter instances, taking the RetrofitHelper for
 * each one from the supplied provider.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAlbumIndexPresenter_Factory implements Factory<StoryAlbumIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public StoryAlbumIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public StoryAlbumIndexPresenter get() {  
    // Each call constructs a new presenter and asks the provider again, so nothing is cached in
    // this factory.
    return new StoryAlbumIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<StoryAlbumIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new StoryAlbumIndexPresenter_Factory(retrofitHelperProvider);
  }
}
