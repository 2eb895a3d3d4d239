package com.syrelio.driver.module.order.list.dagger;

import com.syrelio.driver.module.order.list.OrderListContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the fragment that built the module to the presenter as its view.
 */
@Module
public class OrderListModule {

    private OrderListContract.View view;

    /**
     * Keeps the fragment as given; every provide call returns this same instance.
     */
    public OrderListModule(OrderListContract.View view) {
        this.view = view;
    }

    @Provides
    OrderListContract.View provideOrderListContractView() {
        return view;
    }
}
