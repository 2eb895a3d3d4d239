/*
 * Dagger factory used wherever the graph needs OrderOngoingContract.View, so the presenter
 * receives the fragment stored in the module.
 */
package com.syrelio.driver.module.order.ongoing.dagger;

import com.syrelio.driver.module.order.ongoing.OrderOngoingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ongoing-order view by delegating to OrderOngoingModule.provideOrderOngoingContractView()
 * on every get(), without caching.
 */
public final class OrderOngoingModule_ProvideOrderOngoingContractViewFactory implements Factory<OrderOngoingContract.View> {
  private final OrderOngoingModule module;

  public OrderOngoingModule_ProvideOrderOngoingContractViewFactory(OrderOngoingModule module) {
    // The assert runs only when Java assertions are enabled, so without them a null module fails
    // later, at get().
    assert module != null;
    this.module = module;
  }

  public static Factory<OrderOngoingContract.View> create(OrderOngoingModule module) {
    return new OrderOngoingModule_ProvideOrderOngoingContractViewFactory(module);
  }

  @Override
  public OrderOngoingContract.View get() {
    // A null view in the module becomes a NullPointerException here, at injection time, rather
    // than a later crash inside the presenter.
    return Preconditions.checkNotNull(
        module.provideOrderOngoingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
