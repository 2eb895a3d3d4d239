/*
 * Builds an IdentifyPresenter from a user repository provider and a view provider, then runs the
 * members injector on the new instance. Each get call creates a new presenter and calls get on
 * both providers.
 */
package com.syrelio.driver.module.account.identity;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IdentifyPresenter_Factory implements Factory<IdentifyPresenter> {
  private final MembersInjector<IdentifyPresenter> membersInjector;
  
  private final Provider<UserRepository> userRepositoryProvider;
  
  private final Provider<IdentifyContract.View> viewProvider;
  
  public IdentifyPresenter_Factory(MembersInjector<IdentifyPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<IdentifyContract.View> viewProvider) {
    // The asserts only check when assertions are enabled; otherwise a null argument fails on the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }
  
  public static Factory<IdentifyPresenter> create(MembersInjector<IdentifyPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<IdentifyContract.View> viewProvider) {
    return new IdentifyPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
  
  @Override
  public IdentifyPresenter get() {
    // Constructor arguments are supplied first; member injection runs on the finished object
    // before it is returned.
    return MembersInjectors.injectMembers(this.membersInjector, new IdentifyPresenter(this.userRepositoryProvider.get(), this.viewProvider.get()));
  }
}
