/*
 * Wraps RulesActivityModule.provideView as a provider. Each get() asks the module again and
 * returns the one view it holds, so every consumer shares that view. It throws a
 * NullPointerException with the message below if the module holds a null view.
 */
package com.syrelio.driver.module.main.mine.wallet.rules.dagger;

import com.syrelio.driver.module.main.mine.wallet.rules.RulesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RulesActivityModule_ProvideRulesActivityContractViewFactory
    implements Factory<RulesContract.View> {
  private final RulesActivityModule module;

  public RulesActivityModule_ProvideRulesActivityContractViewFactory(
      RulesActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<RulesContract.View> create(RulesActivityModule module) {
    return new RulesActivityModule_ProvideRulesActivityContractViewFactory(module);
  }

  public RulesContract.View provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RulesContract.View get() {
    return provideView();
  }
}
