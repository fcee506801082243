/*
 * Dagger members injector that supplies StoryAlbumIndexActivity's presenter from a provider.
 */
package com.welrefen.app.module.video.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.video.presenter.StoryAlbumIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryAlbumIndexActivity_MembersInjector
    implements MembersInjector<StoryAlbumIndexActivity> {
  private final Provider<StoryAlbumIndexPresenter> presenterProvider;

  public StoryAlbumIndexActivity_MembersInjector(
      Provider<StoryAlbumIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StoryAlbumIndexActivity instance) {
    // Each injection takes a new value from the provider and stores it through BaseMvpActivity's
    // injector into mPresenter, the field that every presenter call in the activity goes through.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<StoryAlbumIndexActivity> create(
      Provider<StoryAlbumIndexPresenter> presenterProvider) {
    return new StoryAlbumIndexActivity_MembersInjector(presenterProvider);
  }
}
