/*
 * Keeps the view given at construction and returns that same instance each time the graph needs an
 * OrderDetailContract.View.
 */
package com.syrelio.driver.module.order.detail.dagger;

import com.syrelio.driver.module.order.detail.OrderDetailContract;

import dagger.Module;
import dagger.Provides;

/**
 * 订单详情
 */
@Module
public class OrderDetailModule {
    private OrderDetailContract.View view;

    public OrderDetailModule(OrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    OrderDetailContract.View provideOrderDetailContractView() {
        return view;
    }
}
