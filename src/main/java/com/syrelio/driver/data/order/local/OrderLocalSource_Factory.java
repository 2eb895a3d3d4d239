/*
 * Builds OrderLocalSource instances for Dagger: get() calls the no-argument constructor, then
 * hands the new object to the members injector, which sets mSP before the instance is returned.
 */
package com.syrelio.driver.data.order.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderLocalSource_Factory implements Factory<OrderLocalSource> {
  private final MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector;

  public OrderLocalSource_Factory(MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector) {
    assert orderLocalSourceMembersInjector != null;
    this.orderLocalSourceMembersInjector = orderLocalSourceMembersInjector;
  }

  @Override
  public OrderLocalSource get() {
    // The object has to be constructed before injection, because mSP is a field and not a
    // constructor parameter.
    return MembersInjectors.injectMembers(orderLocalSourceMembersInjector, new OrderLocalSource());
  }

  public static Factory<OrderLocalSource> create(MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector) {
    return new OrderLocalSource_Factory(orderLocalSourceMembersInjector);
  }
}
