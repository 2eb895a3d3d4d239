/*
 * Sets AMapFragment's presenter field from a Provider, either through the MembersInjector
 * interface or through the static injectPresenter helper. injectMembers casts its argument to
 * AMapFragment, so any other type raises a ClassCastException, and a null instance raises a
 * NullPointerException with a message.
 */
package com.syrelio.driver.module.amap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMapFragment_MembersInjector implements MembersInjector {
  private final Provider<AMapPresenter> presenterProvider;

  public AMapFragment_MembersInjector(Provider<AMapPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public void injectFragment(AMapFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((AMapFragment) instance);
  }

  public static MembersInjector<AMapFragment> create(Provider<AMapPresenter> presenterProvider) {  
      return new AMapFragment_MembersInjector(presenterProvider);
  }

  /**
   * Unlike injectFragment, this helper has no null check of its own, and it calls the provider's
   * get() each time it runs.
   */
  public static void injectPresenter(
      AMapFragment instance, Provider<AMapPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
