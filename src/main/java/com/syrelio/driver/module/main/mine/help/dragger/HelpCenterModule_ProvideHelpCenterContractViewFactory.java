/*
 * Supplies the help-center view by calling the module's provideHelpCenterContractView() on every
 * get(), and throws NullPointerException if that call returns null. create() is the entry point
 * the component uses when it wires the presenter's dependencies.
 */
package com.syrelio.driver.module.main.mine.help.dragger;

import com.syrelio.driver.module.main.mine.help.HelpCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideHelpCenterContractViewFactory implements Factory<HelpCenterContract.View> {
  private final HelpCenterModule module;

  public HelpCenterModule_ProvideHelpCenterContractViewFactory(HelpCenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HelpCenterContract.View get() {
    return Preconditions.checkNotNull(
        module.provideHelpCenterContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory bound to the given module; nothing is stored between get() calls.
   */
  public static Factory<HelpCenterContract.View> create(HelpCenterModule module) {
    return new HelpCenterModule_ProvideHelpCenterContractViewFactory(module);
  }
}
