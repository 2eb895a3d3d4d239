/*
 * Fills the presenter field of an IdentityActivity from a provider. Both inject methods call get
 * once per injection, so sharing between injections depends on the provider.
 */
package com.syrelio.driver.module.account.identity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityActivity_MembersInjector implements MembersInjector<IdentityActivity> {
  private final Provider<IdentifyPresenter> presenterProvider;
  
  public IdentityActivity_MembersInjector(Provider<IdentifyPresenter> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider fails when
    // injection runs.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<IdentityActivity> create(Provider<IdentifyPresenter> presenterProvider) {
    return new IdentityActivity_MembersInjector(presenterProvider);
  }
  
  public static void injectPresenter(IdentityActivity instance, Provider<IdentifyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
  
  @Override
  public void injectMembers(IdentityActivity instance) {
    // A null target is rejected before the provider is used.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.presenter = this.presenterProvider.get();
  }
}
