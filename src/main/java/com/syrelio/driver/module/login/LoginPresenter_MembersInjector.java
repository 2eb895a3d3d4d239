/*
 * Fills LoginPresenter's @Inject fields after construction. injectMembers sets configRepository
 * and aMapManager together from their providers, and the static helpers set one field each. The
 * factory calls injectMembers right after the constructor, which is the only point where
 * configRepository gets a value.
 */
package com.syrelio.driver.module.login;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<AMapManager> aMapManagerProvider;

  public LoginPresenter_MembersInjector(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Rejects a null target with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are taken from the providers on every call, so injecting the same instance again
    // replaces the earlier values.
    instance.configRepository = configRepositoryProvider.get();
    instance.aMapManager = aMapManagerProvider.get();
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new LoginPresenter_MembersInjector(configRepositoryProvider, aMapManagerProvider);
  }

  /**
   * Sets only this field and skips the null check that injectMembers makes.
   */
  public static void injectConfigRepository(
      LoginPresenter instance, Provider<ConfigRepository> configRepositoryProvider) {
    instance.configRepository = configRepositoryProvider.get();
  }

  public static void injectAMapManager(
      LoginPresenter instance, Provider<AMapManager> aMapManagerProvider) {
    instance.aMapManager = aMapManagerProvider.get();
  }
}
