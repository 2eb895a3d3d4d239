/*
 * Adapts a MyWalletModule to the Dagger Factory interface. Each get call asks the module again for
 * the wallet view; DaggerMyWalletComponent obtains an instance through create.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyWalletModule_ProvideMyWalletContractViewFactory implements Factory<MyWalletContract.View> {
  private final MyWalletModule module;

  public MyWalletModule_ProvideMyWalletContractViewFactory(MyWalletModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyWalletContract.View get() {  
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of handing a null view to the presenter.
    return Preconditions.checkNotNull(
        module.provideMyWalletContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletContract.View> create(MyWalletModule module) {  
    return new MyWalletModule_ProvideMyWalletContractViewFactory(module);
  }
}
