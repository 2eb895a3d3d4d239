/*
 * Dagger module that keeps the view given to its constructor and returns that same instance for
 * each OrderCancelContract.View request.
 */
package com.syrelio.driver.module.order.cancel.dagger;

import com.syrelio.driver.module.order.cancel.OrderCancelContract;

import dagger.Module;
import dagger.Provides;

/**
 * 取消订单
 */
@Module
public class OrderCancelModule {
    private OrderCancelContract.View view;

    public OrderCancelModule(OrderCancelContract.View view) {
        this.view = view;
    }

    @Provides
    OrderCancelContract.View provideOrderCancelContractView() {
        return view;
    }
}
