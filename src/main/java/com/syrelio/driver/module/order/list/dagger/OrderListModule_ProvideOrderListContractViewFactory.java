/*
 * Adapts OrderListModule's provideOrderListContractView into a Factory. Each get calls the module
 * again and throws NullPointerException if the method returned null.
 */
package com.syrelio.driver.module.order.list.dagger;

import com.syrelio.driver.module.order.list.OrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideOrderListContractViewFactory
    implements Factory<OrderListContract.View> {
  private final OrderListModule module;

  public OrderListModule_ProvideOrderListContractViewFactory(OrderListModule module) {
    // The assert runs only when assertions are enabled, so otherwise a null module surfaces as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  public static Factory<OrderListContract.View> create(OrderListModule module) {
    return new OrderListModule_ProvideOrderListContractViewFactory(module);
  }

  @Override
  public OrderListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideOrderListContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
