/*
 * Dependency module that hands out the activity passed to its constructor whenever an Activity is
 * requested in the activity scope.
 */
package com.welrefen.app.di.module;

import android.app.Activity;

import com.welrefen.app.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return mActivity;
    }
}
