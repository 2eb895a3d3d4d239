/*
 * Builds AboutPresenter instances on demand. Each get() pulls a view and a config repository from
 * their providers, constructs a new presenter with them, then passes it through the members
 * injector before returning it. This class keeps no presenter between calls, so whether instances
 * repeat depends only on the providers it was given.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import com.syrelio.driver.data.config.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> membersInjector;

  private final Provider<AboutContract.View> viewProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public AboutPresenter_Factory(
      MembersInjector<AboutPresenter> membersInjector,
      Provider<AboutContract.View> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null provider first shows up as an error inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AboutPresenter get() {
    return createAboutPresenter();
  }

  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> membersInjector,
      Provider<AboutContract.View> viewProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new AboutPresenter_Factory(membersInjector, viewProvider, configRepositoryProvider);
  }

  public AboutPresenter createAboutPresenter() {
    // The view is fetched first and then the repository, matching the constructor's parameter
    // order. The members injector runs only after construction, so it always sees a fully built
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new AboutPresenter(viewProvider.get(), configRepositoryProvider.get()));
  }
}
