/*
 * Dagger component for the order popup fragment: AppComponent supplies the repositories and
 * OrderPopupModule supplies the view.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.popup.OrderPopupFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderPopupModule.class, dependencies = AppComponent.class)
public interface OrderPopupComponent {
    void inject(OrderPopupFragment fragment);
}
