/*
 * Dagger factory that builds a new DutyLocalSource on each get(), using an SP taken from its
 * provider at that moment.
 */
package com.syrelio.driver.data.duty.local;

import com.cynemex.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DutyLocalSource_Factory implements Factory<DutyLocalSource> {
  private final Provider<SP> spProvider;

  public DutyLocalSource_Factory(Provider<SP> spProvider) {
    // Runs only when Java assertions are enabled.
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public DutyLocalSource get() {
    return new DutyLocalSource(spProvider.get());
  }

  public static Factory<DutyLocalSource> create(Provider<SP> spProvider) {
    return new DutyLocalSource_Factory(spProvider);
  }
}
