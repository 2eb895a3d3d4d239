/*
 * Adapts OrderPayModule.provideView() to a Factory so the component can ask for the order-pay view
 * lazily. Each get() calls the module again and turns a null result into a NullPointerException.
 */
package com.syrelio.driver.module.order.pay.dagger;

import com.syrelio.driver.module.order.pay.OrderPayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPayModule_ProvideViewFactory implements Factory<OrderPayContract.View> {
  private final OrderPayModule module;

  public OrderPayModule_ProvideViewFactory(OrderPayModule module) {  
    // This is an assert only; with assertions disabled a null module shows up later, on the first
    // get().
    assert module != null;
    this.module = module;
  }

  public static Factory<OrderPayContract.View> create(OrderPayModule module) {  
    return new OrderPayModule_ProvideViewFactory(module);
  }

  @Override 
  public OrderPayContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
