/*
 * Builds WithdrawalPresenter objects for Dagger. Each get() takes a repository and a view from
 * their providers, calls the presenter constructor, then passes the new object through the members
 * injector before returning it.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawalPresenter_Factory implements Factory<WithdrawalPresenter> {
  private final MembersInjector<WithdrawalPresenter> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<WithdrawalContract.View> viewProvider;

  public WithdrawalPresenter_Factory(MembersInjector<WithdrawalPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<WithdrawalContract.View> viewProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WithdrawalPresenter get() {
    // A new presenter is constructed on every call, and nothing is cached at this level.
    return MembersInjectors.injectMembers(membersInjector, new WithdrawalPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<WithdrawalPresenter> create(MembersInjector<WithdrawalPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<WithdrawalContract.View> viewProvider) {
    return new WithdrawalPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
