/*
 * Adapts MineModule.provideMineContractView to a Factory so the component can request the Mine
 * view when needed. Every get() calls the module method again and rejects a null result with a
 * NullPointerException.
 */
package com.syrelio.driver.module.main.mine.dagger;

import com.syrelio.driver.module.main.mine.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideMineContractViewFactory implements Factory<MineContract.View> {
  private final MineModule module;
  public MineModule_ProvideMineContractViewFactory(MineModule module) {
    assert module != null;
    this.module = module;
  }
  @Override
  public MineContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMineContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<MineContract.View> create(MineModule module) {
    return new MineModule_ProvideMineContractViewFactory(module);
  }
}
