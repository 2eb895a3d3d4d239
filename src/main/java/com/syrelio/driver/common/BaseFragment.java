/*
 * Base fragment that gives subclasses the shared Dagger component and a public wrapper around
 * isAdded.
 */
package com.syrelio.driver.common;

import com.cynemex.base.LibBaseFragment;
import com.syrelio.driver.common.dagger.AppComponent;

public abstract class BaseFragment extends LibBaseFragment {

    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    public boolean isFragmentAdded() {
        return isAdded();
    }

}
