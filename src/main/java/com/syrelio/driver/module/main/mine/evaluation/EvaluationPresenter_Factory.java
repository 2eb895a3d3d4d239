/*
 * Dagger factory that builds an EvaluationPresenter on each get() call from a repository provider
 * and a view provider, then passes the new instance through a members injector. Nothing is cached,
 * so every call makes a distinct presenter with values freshly taken from both providers.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EvaluationPresenter_Factory implements Factory<EvaluationPresenter> {
  private final MembersInjector<EvaluationPresenter> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<EvaluationContract.View> viewProvider;

  public EvaluationPresenter_Factory(
      MembersInjector<EvaluationPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EvaluationContract.View> viewProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public EvaluationPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new EvaluationPresenter(
            userRepositoryProvider.get(),
            viewProvider.get()));
  }

  /**
   * Static entry point the component uses to wire this factory.
   */
  public static Factory<EvaluationPresenter> create(
      MembersInjector<EvaluationPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EvaluationContract.View> viewProvider) {
    return new EvaluationPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
