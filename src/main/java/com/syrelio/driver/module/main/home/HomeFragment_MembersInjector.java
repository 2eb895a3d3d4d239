/*
 * Fills HomeFragment.presenter from a HomePresenter provider. The field is written directly, so it
 * has to be visible to this package.
 */
package com.syrelio.driver.module.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {  
      return new HomeFragment_MembersInjector(presenterProvider);
  }

  /**
   * Unlike injectMembers, this static form does no explicit null check, so a null instance fails
   * on the field write.
   */
  public static void injectPresenter(HomeFragment instance, Provider<HomePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(HomeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from the provider; whether that is a new presenter or a shared
    // one depends on the provider passed in.
    instance.presenter = presenterProvider.get();
  }
}
