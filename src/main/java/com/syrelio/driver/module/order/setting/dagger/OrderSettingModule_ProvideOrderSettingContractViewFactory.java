/*
 * Supplies the contract view for the order setting graph by asking the OrderSettingModule on each
 * get() call, and rejects a null result with a NullPointerException carrying a message.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.syrelio.driver.module.order.setting.OrderSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderSettingModule_ProvideOrderSettingContractViewFactory
    implements Factory<OrderSettingContract.View> {

  private final OrderSettingModule module;

  public OrderSettingModule_ProvideOrderSettingContractViewFactory(OrderSettingModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<OrderSettingContract.View> create(OrderSettingModule module) {
    return new OrderSettingModule_ProvideOrderSettingContractViewFactory(module);
  }

  @Override
  public OrderSettingContract.View get() {
    // Nothing is cached: every get() calls provideOrderSettingContractView again, so whether one
    // view is shared depends on that module method.
    return Preconditions.checkNotNull(
        module.provideOrderSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
