package anda.travel.driver.common;

import anda.travel.base.LibBaseFragment;
import anda.travel.driver.common.dagger.AppComponent;

/**
 * Abstract base for app fragments that exposes the application-wide dependency component and
 * whether the fragment is attached.
 */
public abstract class BaseFragment extends LibBaseFragment {

  public AppComponent getAppComponent() {
    return Application.getAppComponent();
  }

  public boolean isFragmentAdded() {
       return isAdded();
   }
}
