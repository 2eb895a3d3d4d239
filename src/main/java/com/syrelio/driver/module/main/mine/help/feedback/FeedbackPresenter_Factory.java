/*
 * Builds a FeedbackPresenter on each get() call. It pulls a UserRepository and a
 * FeedbackContract.View from their providers, passes them to the constructor, then runs the
 * members injector on the new object. Nothing is cached here, so every get() yields a fresh
 * presenter. create() is the static entry the component uses to wire this factory into its
 * provider chain.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedbackContract.View> feedbackViewProvider;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackContract.View> feedbackViewProvider) {
    // These asserts fire only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert feedbackViewProvider != null;
    this.feedbackViewProvider = feedbackViewProvider;
  }

  @Override
  public FeedbackPresenter get() {
    return createInstance();
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackContract.View> feedbackViewProvider) {
    return new FeedbackPresenter_Factory(membersInjector, userRepositoryProvider, feedbackViewProvider);
  }

  /**
   * Providers are read in the constructor's parameter order, repository first and view second.
   * MembersInjectors.injectMembers hands back the same instance once the injector has run on it.
   */
  public FeedbackPresenter createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new FeedbackPresenter(userRepositoryProvider.get(), feedbackViewProvider.get()));
  }
}
