/*
 * Builds a MinePresenter on each get() call. It takes one view, one UserRepository and one
 * ConfigRepository from the three providers, passes them to the constructor, then runs the members
 * injector on the new instance. The static create method is how a component wires these providers
 * together.
 */
package com.syrelio.driver.module.main.mine;

import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> membersInjector;
  private final Provider<MineContract.View> viewProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  public MinePresenter_Factory(MembersInjector<MinePresenter> membersInjector,
      Provider<MineContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider
  ) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }
  @Override
  public MinePresenter get() {
    // Nothing is cached. Every call asks all three providers again and constructs a new presenter.
    return MembersInjectors.injectMembers(
    membersInjector, new MinePresenter(viewProvider.get(), userRepositoryProvider.get(), configRepositoryProvider.get()));
  }
  public static Factory<MinePresenter> create(MembersInjector<MinePresenter> membersInjector,
      Provider<MineContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider
  ){
    return new MinePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider, configRepositoryProvider);
  }
}
