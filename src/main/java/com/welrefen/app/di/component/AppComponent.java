/*
 * Application-wide Dagger graph built from AppModule and HttpModule, exporting the application and
 * two Retrofit helpers to dependent components and declaring member injection for OssUploadHelper.
 */
package com.welrefen.app.di.component;

import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.di.module.AppModule;
import com.welrefen.app.di.module.HttpModule;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.module.note.helper.OssUploadHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    // These three provision methods are everything ActivityComponent can reach from this graph.
    RetrofitHelper retrofitHelper();

    JavaRetrofitHelper retrofitJavaHelper();

    JBaoBaoApplication getContext();

    void inject(OssUploadHelper uploadHelper);
}
