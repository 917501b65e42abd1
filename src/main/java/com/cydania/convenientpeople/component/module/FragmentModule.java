/*
 * Dagger module that provides the activity hosting the given fragment, in fragment scope.
 */
package com.cydania.convenientpeople.component.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    /**
     * The fragment is held rather than its activity, so the host is read only when Dagger asks for
     * it.
     */
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's host; null until the fragment is attached.
     */
    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
