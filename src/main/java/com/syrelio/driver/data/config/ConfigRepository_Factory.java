/*
 * Dagger factory that builds a new ConfigRepository on each get() from a local and a remote config
 * source, each taken from its own provider.
 */
package com.syrelio.driver.data.config;

import com.syrelio.driver.data.config.local.ConfigLocalSource;
import com.syrelio.driver.data.config.remote.ConfigRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<ConfigLocalSource> localSourceProvider;

  private final Provider<ConfigRemoteSource> remoteSourceProvider;

  public ConfigRepository_Factory(
      Provider<ConfigLocalSource> localSourceProvider,
      Provider<ConfigRemoteSource> remoteSourceProvider) {
    // Asserts run only when the JVM enables them; otherwise null providers are stored and fail at
    // the first get().
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public ConfigRepository get() {
    // Arguments follow the constructor order: local source first, then remote.
    return new ConfigRepository(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static Factory<ConfigRepository> create(
      Provider<ConfigLocalSource> localSourceProvider,
      Provider<ConfigRemoteSource> remoteSourceProvider) {
    return new ConfigRepository_Factory(localSourceProvider, remoteSourceProvider);
  }
}
