/*
 * Keeps the view passed in at construction and returns that same instance every time the
 * component's graph asks for an OrderComplainContract.View.
 */
package com.syrelio.driver.module.order.complain.dagger;

import com.syrelio.driver.module.order.complain.OrderComplainContract;

import dagger.Module;
import dagger.Provides;

/**
 * 投诉
 */
@Module
public class OrderComplainModule {
    private OrderComplainContract.View view;

    public OrderComplainModule(OrderComplainContract.View view) {
        this.view = view;
    }

    @Provides
    OrderComplainContract.View provideOrderComplainContractView() {
        return view;
    }
}
