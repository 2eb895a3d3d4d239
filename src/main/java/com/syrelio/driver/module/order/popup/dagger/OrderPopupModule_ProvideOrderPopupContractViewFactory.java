/*
 * Supplies the popup's view by calling the module's provideOrderPopupContractView each time get
 * runs, throwing if that returns null; create is the static entry the component uses.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.syrelio.driver.module.order.popup.OrderPopupContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPopupModule_ProvideOrderPopupContractViewFactory
    implements Factory<OrderPopupContract.View> {
  private final OrderPopupModule module;

  public OrderPopupModule_ProvideOrderPopupContractViewFactory(OrderPopupModule module) {
    // The assert runs only with assertions enabled; otherwise a null module shows up at the first
    // get.
    assert module != null;
    this.module = module;
  }

  public static Factory<OrderPopupContract.View> create(OrderPopupModule module) {
    return new OrderPopupModule_ProvideOrderPopupContractViewFactory(module);
  }

  public OrderPopupContract.View provideView() {
    return Preconditions.checkNotNull(module.provideOrderPopupContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderPopupContract.View get() {
    return provideView();
  }
}
