/*
 * Builds a WithdrawaleRecordPresenter for Dagger. Each get call asks the two providers for a
 * repository and a view, passes them to the @Inject constructor, and then runs the members
 * injector on the new object before returning it.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawaleRecordPresenter_Factory implements Factory<WithdrawaleRecordPresenter> {
  private final MembersInjector<WithdrawaleRecordPresenter> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<WithdrawaleRecordContract.View> viewProvider;

  public WithdrawaleRecordPresenter_Factory(
      MembersInjector<WithdrawaleRecordPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawaleRecordContract.View> viewProvider) {  
    // These checks only run when assertions are enabled; otherwise a null provider shows up later,
    // inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WithdrawaleRecordPresenter get() {  
    // Members injection runs after construction, so any injected fields or methods are filled only
    // after the constructor has stored userRepository and view.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WithdrawaleRecordPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<WithdrawaleRecordPresenter> create(
      MembersInjector<WithdrawaleRecordPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawaleRecordContract.View> viewProvider) {  
    return new WithdrawaleRecordPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
