/*
 * Builds MessageDetailsPresenter instances for Dagger. Each one is constructed with a view and a
 * UserRepository taken from providers, then passed through the given members injector.
 */
package com.syrelio.driver.module.main.mine.message.details;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageDetailsPresenter_Factory
    implements Factory<MessageDetailsPresenter> {
  private final MembersInjector<MessageDetailsPresenter> membersInjector;

  private final Provider<MessageDetailsContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Null dependencies are caught by these asserts only when assertions are enabled; otherwise the
   * failure surfaces later, in get.
   */
  public MessageDetailsPresenter_Factory(
      MembersInjector<MessageDetailsPresenter> membersInjector,
      Provider<MessageDetailsContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Nothing is cached: every call asks both providers again and constructs a new presenter, so
   * repeated calls yield distinct presenters. The members injector runs on each presenter after
   * construction.
   */
  @Override
  public MessageDetailsPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new MessageDetailsPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<MessageDetailsPresenter> create(
      MembersInjector<MessageDetailsPresenter> membersInjector,
      Provider<MessageDetailsContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MessageDetailsPresenter_Factory(
        membersInjector, viewProvider, userRepositoryProvider);
  }
}
