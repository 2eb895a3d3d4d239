/*
 * Produces RulesPresenter instances for Dagger. get pulls a view and a ConfigRepository from their
 * providers, calls the constructor, then passes the new object through the members injector before
 * returning it. Each get call builds a new presenter, because this factory stores no instance.
 */
package com.syrelio.driver.module.main.mine.wallet.rules;

import com.syrelio.driver.data.config.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RulesPresenter_Factory implements Factory<RulesPresenter> {
  private final MembersInjector<RulesPresenter> membersInjector;
  private final Provider<RulesContract.View> viewProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;

  public RulesPresenter_Factory(
      MembersInjector<RulesPresenter> membersInjector,
      Provider<RulesContract.View> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public RulesPresenter get() {  
    // The view provider is queried before the repository provider, and the members injector runs
    // only after construction, so any injected fields are set on a fully constructed object.
    return MembersInjectors.injectMembers(membersInjector, new RulesPresenter(viewProvider.get(), configRepositoryProvider.get()));
  }

  public static Factory<RulesPresenter> create(
      MembersInjector<RulesPresenter> membersInjector,
      Provider<RulesContract.View> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {  
    return new RulesPresenter_Factory(membersInjector, viewProvider, configRepositoryProvider);
  }
}
