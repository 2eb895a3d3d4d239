/*
 * Builds AssessmentStatisticalPresenter instances from a repository provider and a view provider,
 * then runs a members injector on each new presenter. The constructor and the static create method
 * take the same three arguments. get() reads both providers on every call and constructs a new
 * presenter each time.
 */
package com.syrelio.driver.module.main.mine.statistical;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssessmentStatisticalPresenter_Factory implements Factory<AssessmentStatisticalPresenter> {
  private final MembersInjector<AssessmentStatisticalPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AssessmentStatisticalContract.View> viewProvider;

  public AssessmentStatisticalPresenter_Factory(
      MembersInjector<AssessmentStatisticalPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AssessmentStatisticalContract.View> viewProvider) {
    // These null checks are asserts, so they only run when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AssessmentStatisticalPresenter get() {
    // The constructor gets its arguments first. The members injector then runs on the finished
    // presenter, and that same presenter is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AssessmentStatisticalPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<AssessmentStatisticalPresenter> create(
      MembersInjector<AssessmentStatisticalPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AssessmentStatisticalContract.View> viewProvider) {
    return new AssessmentStatisticalPresenter_Factory(
        membersInjector, userRepositoryProvider, viewProvider);
  }
}
