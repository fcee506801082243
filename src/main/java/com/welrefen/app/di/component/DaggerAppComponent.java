/*
 * Implements AppComponent by wiring module factories into a graph of providers, each wrapped so
 * its object is built on the first request and reused afterwards. The Builder collects a required
 * AppModule and an optional HttpModule, and the constructor links all providers once through
 * initialize. Two HTTP chains share one OkHttpClient and one Retrofit.Builder. One chain runs
 * through a Retrofit to JBaoBaoApis and RetrofitHelper; the other runs through a second Retrofit
 * to JBaoJavaApis and JavaRetrofitHelper. Nothing is created until a provision method calls get().
 */
package com.welrefen.app.di.component;

import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.di.module.AppModule;
import com.welrefen.app.di.module.AppModule_ProvideA8RetrofitHelperFactory;
import com.welrefen.app.di.module.AppModule_ProvideApplicationContextFactory;
import com.welrefen.app.di.module.AppModule_ProvideRetrofitHelperFactory;
import com.welrefen.app.di.module.HttpModule;
import com.welrefen.app.di.module.HttpModule_ProvideClientFactory;
import com.welrefen.app.di.module.HttpModule_ProvideJBaoBaoRetrofitFactory;
import com.welrefen.app.di.module.HttpModule_ProvideJBaoBaoServiceFactory;
import com.welrefen.app.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.welrefen.app.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.welrefen.app.di.module.HttpModule_ProvideSunshineRetrofitFactory;
import com.welrefen.app.di.module.HttpModule_ProvideSunshineServiceFactory;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.api.JBaoBaoApis;
import com.welrefen.app.model.http.api.JBaoJavaApis;
import com.welrefen.app.module.note.helper.OssUploadHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider below caches after its first get(), so each type is created once per
   * DaggerAppComponent instance.
   */
  private Provider<JBaoBaoApplication> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideSunshineRetrofitProvider;

  private Provider<JBaoBaoApis> provideSunshineServiceProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private Provider<Retrofit> provideJBaoBaoRetrofitProvider;

  private Provider<JBaoJavaApis> provideJBaoBaoServiceProvider;

  private Provider<JavaRetrofitHelper> provideA8RetrofitHelperProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked appModule and
   * defaulted httpModule.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider runs the factory only on the first get(), locking so that concurrent
    // first calls still yield a single instance.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));


    this.provideOkHttpBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));

    // This assignment must follow the OkHttpClient.Builder provider, because a factory keeps the
    // provider reference it is given. A provider assigned later would be captured as null and fail
    // on the first get().
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(
                builder.httpModule, provideOkHttpBuilderProvider));

    // Both Retrofit providers receive the same cached Retrofit.Builder and OkHttpClient, so the
    // two Retrofit instances share one client and one builder object.
    this.provideSunshineRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideSunshineRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));

    this.provideSunshineServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideSunshineServiceFactory.create(
                builder.httpModule, provideSunshineRetrofitProvider));

    // The first retrofitHelper() call builds, in order, the OkHttpClient.Builder, the
    // OkHttpClient, the Retrofit.Builder, the first Retrofit, JBaoBaoApis and this helper.
    this.provideRetrofitHelperProvider =
            DoubleCheck.provider(
                    AppModule_ProvideRetrofitHelperFactory.create(
                            builder.appModule, provideSunshineServiceProvider));

    this.provideJBaoBaoRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideJBaoBaoRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));

    this.provideJBaoBaoServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideJBaoBaoServiceFactory.create(
                builder.httpModule, provideJBaoBaoRetrofitProvider));

    // If retrofitHelper() has already run, the first retrofitJavaHelper() call reuses the cached
    // client and Retrofit.Builder and builds only the second Retrofit, JBaoJavaApis and this
    // helper.
    this.provideA8RetrofitHelperProvider =
            DoubleCheck.provider(
                    AppModule_ProvideA8RetrofitHelperFactory.create(
                            builder.appModule, provideJBaoBaoServiceProvider));


  }

  @Override
  public JBaoBaoApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  @Override
  public JavaRetrofitHelper retrofitJavaHelper() {
    return provideA8RetrofitHelperProvider.get();
  }

  @Override
  public void inject(OssUploadHelper uploadHelper) {}

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * A missing AppModule throws IllegalStateException here, while a missing HttpModule is
     * replaced by a new HttpModule built with its no-argument constructor.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, and a second call replaces
     * the module set earlier.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
