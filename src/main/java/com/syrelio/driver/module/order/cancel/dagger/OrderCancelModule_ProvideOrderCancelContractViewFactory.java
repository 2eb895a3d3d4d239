/*
 * Dagger factory that supplies OrderCancelContract.View by asking the module on every get(),
 * keeping no copy of its own.
 */
package com.syrelio.driver.module.order.cancel.dagger;

import com.syrelio.driver.module.order.cancel.OrderCancelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderCancelModule_ProvideOrderCancelContractViewFactory
        implements Factory<OrderCancelContract.View> {
    private final OrderCancelModule module;

    public OrderCancelModule_ProvideOrderCancelContractViewFactory(OrderCancelModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OrderCancelContract.View get() {
        // A null from the module fails here with a NullPointerException instead of reaching the
        // presenter.
        return Preconditions.checkNotNull(
                module.provideOrderCancelContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shorthand for the constructor.
     */
    public static Factory<OrderCancelContract.View> create(OrderCancelModule module) {
        return new OrderCancelModule_ProvideOrderCancelContractViewFactory(module);
    }
}
