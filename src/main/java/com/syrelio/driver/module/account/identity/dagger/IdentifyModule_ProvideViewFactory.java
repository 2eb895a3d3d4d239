/*
 * Wraps IdentifyModule.provideView as a Factory: every get calls the module again with no caching,
 * and a null return becomes a NullPointerException carrying the message below.
 */
package com.syrelio.driver.module.account.identity.dagger;

import com.syrelio.driver.module.account.identity.IdentifyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentifyModule_ProvideViewFactory
    implements Factory<IdentifyContract.View> {
  private final IdentifyModule module;

  public IdentifyModule_ProvideViewFactory(IdentifyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IdentifyContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by DaggerIdentifyComponent.initialize with the builder's module.
   */
  public static Factory<IdentifyContract.View> create(IdentifyModule module) {
    return new IdentifyModule_ProvideViewFactory(module);
  }
}
