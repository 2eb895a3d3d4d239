/*
 * Builds MessagePresenter instances for Dagger: get pulls a view and a repository from the stored
 * providers, constructs the presenter, then runs member injection on it. create is the static
 * entry point that wraps the three providers.
 */
package com.syrelio.driver.module.main.mine.message;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> membersInjector;

  private final Provider<MessageContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> membersInjector,
      Provider<MessageContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These null checks take effect only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored and fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MessagePresenter get() {
    // Each call constructs a new presenter and asks both providers again, so whether the view and
    // repository are shared depends on their own bindings.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MessagePresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> membersInjector,
      Provider<MessageContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MessagePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
