/*
 * Dependency module that supplies the Activity of the fragment passed in; the activity is looked
 * up when the request is made, not when the module is built.
 */
package com.welrefen.app.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.welrefen.app.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * 提供 Fragment 所在的 Activity
     */
    @Provides
    @FragmentScope
    Activity provideActivity() {
        return mFragment.getActivity();
    }
}
