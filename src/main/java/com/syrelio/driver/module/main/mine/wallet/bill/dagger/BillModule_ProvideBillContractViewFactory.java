/*
 * Adapts a BillModule to the Dagger Factory interface, so each get call asks the module for the
 * bill view; DaggerBillComponent obtains one through create.
 */
package com.syrelio.driver.module.main.mine.wallet.bill.dagger;

import com.syrelio.driver.module.main.mine.wallet.bill.BillContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillModule_ProvideBillContractViewFactory implements Factory<BillContract.View> {
  private final BillModule module;

  public BillModule_ProvideBillContractViewFactory(BillModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BillContract.View get() {  
    // A null from the module raises a NullPointerException with this message, so consumers of this
    // factory never receive a null view.
    return Preconditions.checkNotNull(
        module.provideBillContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillContract.View> create(BillModule module) {  
    return new BillModule_ProvideBillContractViewFactory(module);
  }
}
