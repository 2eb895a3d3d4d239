/*
 * Dagger module that provides the popup fragment passed in as OrderPopupContract.View, so the
 * popup presenter's view is that fragment.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.syrelio.driver.module.order.popup.OrderPopupContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderPopupModule {
    private OrderPopupContract.View view;

    public OrderPopupModule(OrderPopupContract.View view) {
        this.view = view;
    }

    @Provides
    OrderPopupContract.View provideOrderPopupContractView() {
        return view;
    }
}
