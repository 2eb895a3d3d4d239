/*
 * Adapts DriverInfoMoudle.provideDriverInfoContractView to a Factory; each get calls the module
 * afresh and turns a null result into a NullPointerException with the message shown.
 */
package com.syrelio.driver.module.account.info.dagger;

import com.syrelio.driver.module.account.info.DriverInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverInfoMoudle_ProvideDriverInfoContractViewFactory
    implements Factory<DriverInfoContract.View> {
  private final DriverInfoMoudle module;

  public DriverInfoMoudle_ProvideDriverInfoContractViewFactory(DriverInfoMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DriverInfoContract.View get() {
    return Preconditions.checkNotNull(
        module.provideDriverInfoContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called once per component from DaggerDriverInfoComponent.initialize.
   */
  public static Factory<DriverInfoContract.View> create(DriverInfoMoudle module) {
    return new DriverInfoMoudle_ProvideDriverInfoContractViewFactory(module);
  }
}
