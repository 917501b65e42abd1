/*
 * Declares the Dagger component for fragments. It takes bindings such as the RetrofitHelper from
 * AppComponent and the Activity from FragmentModule. Because it is marked FragmentScope, scoped
 * bindings live as long as one component instance.
 */
package com.cydania.convenientpeople.component;

import android.app.Activity;

import com.cydania.convenientpeople.component.module.FragmentModule;
import com.cydania.convenientpeople.component.module.FragmentScope;
import com.cydania.convenientpeople.ui.fragment.BusinessFragment;
import com.cydania.convenientpeople.ui.fragment.ConvenientFragment;
import com.cydania.convenientpeople.ui.fragment.HomeFragment;
import com.cydania.convenientpeople.ui.fragment.ListFragment;
import com.cydania.convenientpeople.ui.fragment.MineFragment;
import com.cydania.convenientpeople.ui.fragment.ReleaseFragment;

import dagger.Component;

@FragmentScope
@Component(
    dependencies = {
        AppComponent.class
    },
    modules = {
        FragmentModule.class
    }

)

public interface FragmentComponent {

    // Returns the module's Activity, created once per component.
    Activity getActivity();

    // Each overload fills in the presenter of one fragment type; a fragment type not listed here
    // cannot be injected.
    void inject(HomeFragment homeFragment);

    void inject(MineFragment mineFragment);

    void inject(ReleaseFragment releaseFragment);

    void inject(BusinessFragment businessFragment);

    void inject(ConvenientFragment convenientFragment);

    void inject(ListFragment listFragment);

}
