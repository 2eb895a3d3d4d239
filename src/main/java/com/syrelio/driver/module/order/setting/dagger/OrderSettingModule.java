/*
 * Dagger module that keeps the OrderSettingContract.View passed to its constructor and provides
 * that same instance wherever the component injects a View.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.syrelio.driver.module.order.setting.OrderSettingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderSettingModule {
    private OrderSettingContract.View view;

    public OrderSettingModule(OrderSettingContract.View view) {
        this.view = view;
    }

    @Provides
    OrderSettingContract.View provideOrderSettingContractView() {
        return view;
    }
}
