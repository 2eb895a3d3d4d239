/*
 * Fills the userRepository field of a FirstLoginActivity from a provider. The instance method and
 * the static injectUserRepository each call get on the provider once per injection, so whether
 * activities share one repository depends on that provider.
 */
package com.syrelio.driver.module.account.firstlogin;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstLoginActivity_MembersInjector implements MembersInjector<FirstLoginActivity> {
  private final Provider<UserRepository> userRepositoryProvider;
  
  public FirstLoginActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider fails later,
    // at the first injection.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }
  
  public static MembersInjector<FirstLoginActivity> create(Provider<UserRepository> userRepositoryProvider) {
    return new FirstLoginActivity_MembersInjector(userRepositoryProvider);
  }
  
  public static void injectUserRepository(FirstLoginActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
  
  @Override
  public void injectMembers(FirstLoginActivity instance) {
    // A null target is rejected before the provider is touched.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.userRepository = this.userRepositoryProvider.get();
  }
}
