/*
 * Supplies AMapManager instances: each get call constructs a new one from the Context the provider
 * returns.
 */
package com.syrelio.driver.data.amap;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AMapManager_Factory implements Factory<AMapManager> {
  private final Provider<Context> contextProvider;

  public AMapManager_Factory(Provider<Context> contextProvider) {
    // The assert only checks the provider when assertions are enabled; otherwise a null provider
    // fails later, in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AMapManager get() {
    return new AMapManager(contextProvider.get());
  }

  public static Factory<AMapManager> create(Provider<Context> contextProvider) {
    return new AMapManager_Factory(contextProvider);
  }
}
