/*
 * Supplies the screen's view by delegating to PwdModifyModule.providePwdModifyContractView on each
 * get(), turning a null result into a NullPointerException.
 */
package com.syrelio.driver.module.account.modify.dagger;

import com.syrelio.driver.module.account.modify.PwdModifyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PwdModifyModule_ProvidePwdModifyContractViewFactory
    implements Factory<PwdModifyContract.View> {
  private final PwdModifyModule module;

  public PwdModifyModule_ProvidePwdModifyContractViewFactory(PwdModifyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PwdModifyContract.View get() {
    // Nothing is cached here; each call asks the module again, so whether the same view comes back
    // depends on the module.
    return Preconditions.checkNotNull(
        module.providePwdModifyContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PwdModifyContract.View> create(PwdModifyModule module) {
    return new PwdModifyModule_ProvidePwdModifyContractViewFactory(module);
  }
}
