/*
 * Wraps OrderComplainModule's view method as a Dagger Factory: create builds one around a given
 * module, and each get calls that module again and checks the result.
 */
package com.syrelio.driver.module.order.complain.dagger;

import com.syrelio.driver.module.order.complain.OrderComplainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderComplainModule_ProvideOrderComplainContractViewFactory
        implements Factory<OrderComplainContract.View> {
    private final OrderComplainModule module;

    public OrderComplainModule_ProvideOrderComplainContractViewFactory(OrderComplainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OrderComplainContract.View get() {
        // A module built with a null view fails here with this message instead of passing null on;
        // otherwise the module's one stored instance comes back on every call.
        return Preconditions.checkNotNull(
                module.provideOrderComplainContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderComplainContract.View> create(OrderComplainModule module) {
        return new OrderComplainModule_ProvideOrderComplainContractViewFactory(module);
    }
}
