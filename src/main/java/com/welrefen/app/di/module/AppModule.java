/*
 * Supplies the application object and two Retrofit helper singletons to the app-wide graph, each
 * helper wrapping an api interface the graph must also bind.
 */
package com.welrefen.app.di.module;

import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.api.JBaoBaoApis;
import com.welrefen.app.model.http.api.JBaoJavaApis;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    /**
     * Passed in at construction because Dagger cannot create this module itself, so the caller has
     * to supply it.
     */
    private final JBaoBaoApplication application;

    public AppModule(JBaoBaoApplication application) {
        this.application = application;
    }

    /**
     * 提供全局的Application(应用程序生命周期)
     *
     * @return Application
     */
    @Provides
    @Singleton
    JBaoBaoApplication provideApplicationContext() {
        return this.application;
    }

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper(JBaoBaoApis apis) {
        return new RetrofitHelper(apis);
    }

    /**
     * Builds the helper over JBaoJavaApis, which is separate from the one above that wraps
     * JBaoBaoApis.
     */
    @Provides
    @Singleton
    JavaRetrofitHelper provideA8RetrofitHelper(JBaoJavaApis apis) {
        return new JavaRetrofitHelper(apis);
    }

}
