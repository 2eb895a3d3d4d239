package com.syrelio.driver.module.order.ongoing.dagger;

import com.syrelio.driver.module.order.ongoing.OrderOngoingContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the fragment that built the module to the presenter as its view.
 */
@Module
public class OrderOngoingModule {

    /**
     * Set once by the constructor; every request for the view gets this same instance.
     */
    private OrderOngoingContract.View view;

    public OrderOngoingModule(OrderOngoingContract.View view) {
        this.view = view;
    }

    @Provides
    OrderOngoingContract.View provideOrderOngoingContractView() {
        return view;
    }
}
