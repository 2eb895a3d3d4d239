/*
 * Adapts the module's view-providing method to a Factory, so the component can pass it wherever a
 * Provider of the contract view is expected. get() calls the module on every request and throws
 * NullPointerException with the message below if the module returns null.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory
    implements Factory<WithdrawaleRecordContract.View> {
  private final WithdrawaleRecordModule module;

  public WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory(
      WithdrawaleRecordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawaleRecordContract.View get() {
    return Preconditions.checkNotNull(
        module.provideWithdrawaleRecordContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry only forwards to the constructor.
   */
  public static Factory<WithdrawaleRecordContract.View> create(WithdrawaleRecordModule module) {
    return new WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory(module);
  }
}
