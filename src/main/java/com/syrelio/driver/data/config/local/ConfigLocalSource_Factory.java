/*
 * Dagger factory that creates a new ConfigLocalSource on each get(), passing it the SP its
 * provider returns.
 */
package com.syrelio.driver.data.config.local;

import com.cynemex.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigLocalSource_Factory implements Factory<ConfigLocalSource> {
  private final Provider<SP> spProvider;

  public ConfigLocalSource_Factory(Provider<SP> spProvider) {
    // Asserts run only with -ea, so a null provider otherwise surfaces at get().
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public ConfigLocalSource get() {
    return new ConfigLocalSource(spProvider.get());
  }

  public static Factory<ConfigLocalSource> create(Provider<SP> spProvider) {
    return new ConfigLocalSource_Factory(spProvider);
  }
}
