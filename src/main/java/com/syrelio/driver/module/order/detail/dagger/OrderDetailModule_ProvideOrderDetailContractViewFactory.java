/*
 * Exposes OrderDetailModule's view-providing method as a Factory. Each get() calls the module
 * again and throws NullPointerException if it returns null.
 */
package com.syrelio.driver.module.order.detail.dagger;

import com.syrelio.driver.module.order.detail.OrderDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 订单详情
 */
public final class OrderDetailModule_ProvideOrderDetailContractViewFactory
        implements Factory<OrderDetailContract.View> {
    private final OrderDetailModule module;

    public OrderDetailModule_ProvideOrderDetailContractViewFactory(
            OrderDetailModule module) {
        assert module != null;
        // The assert only fires with JVM assertions enabled. Otherwise a null module fails at the
        // first get().
        this.module = module;
    }

    @Override
    public OrderDetailContract.View get() {
        return Preconditions.checkNotNull(
                module.provideOrderDetailContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderDetailContract.View> create(OrderDetailModule module) {
        return new OrderDetailModule_ProvideOrderDetailContractViewFactory(module);
    }
}
