/*
 * Adapts PoolModule.providePoolContractView() to a Factory for DaggerPoolComponent; each get()
 * calls the module again and rejects a null result with a NullPointerException.
 */
package com.syrelio.driver.module.order.pool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PoolModule_ProvidePoolContractViewFactory implements Factory<PoolContract.View> {
  private final PoolModule module;

  public PoolModule_ProvidePoolContractViewFactory(PoolModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<PoolContract.View> create(PoolModule module) {  
    return new PoolModule_ProvidePoolContractViewFactory(module);
  }

  @Override 
  public PoolContract.View get() {  
    return Preconditions.checkNotNull(
        module.providePoolContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
