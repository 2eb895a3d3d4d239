/*
 * Dagger module that provides the activity passed to its constructor as OrderPayContract.View, so
 * the presenter calls back into that screen.
 */
package com.syrelio.driver.module.order.pay.dagger;

import com.syrelio.driver.module.order.pay.OrderPayContract;

import dagger.Module;
import dagger.Provides;

/**
 * 现金代付
 */
@Module
public class OrderPayModule {
    private OrderPayContract.View view;

    public OrderPayModule(OrderPayContract.View view) {
        this.view = view;
    }

    @Provides
    OrderPayContract.View provideView() {
        return view;
    }
}
