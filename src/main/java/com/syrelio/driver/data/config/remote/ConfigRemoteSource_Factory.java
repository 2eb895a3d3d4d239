/*
 * Dagger factory that builds a new ConfigRemoteSource on each get() from its CommonApi provider;
 * sharing the package lets it call the package-private constructor.
 */
package com.syrelio.driver.data.config.remote;

import com.syrelio.driver.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRemoteSource_Factory implements Factory<ConfigRemoteSource> {
  private final Provider<CommonApi> commonApiProvider;

  public ConfigRemoteSource_Factory(Provider<CommonApi> commonApiProvider) {
    // Asserts run only with -ea; otherwise a null provider fails at get().
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ConfigRemoteSource get() {
    return new ConfigRemoteSource(commonApiProvider.get());
  }

  public static Factory<ConfigRemoteSource> create(Provider<CommonApi> commonApiProvider) {
    return new ConfigRemoteSource_Factory(commonApiProvider);
  }
}
