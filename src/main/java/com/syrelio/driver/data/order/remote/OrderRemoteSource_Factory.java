/*
 * Creates OrderRemoteSource for Dagger. Each get() pulls an OrderApi and a UserRepository from
 * their providers and passes them to the constructor, so every call builds a new source. The null
 * checks on the providers are asserts, which run only when assertions are enabled.
 */
package com.syrelio.driver.data.order.remote;

import com.syrelio.driver.api.OrderApi;
import com.syrelio.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRemoteSource_Factory implements Factory<OrderRemoteSource> {
  private final Provider<OrderApi> orderApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderRemoteSource_Factory(
      Provider<OrderApi> orderApiProvider, Provider<UserRepository> userRepositoryProvider) {
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrderRemoteSource get() {
    return new OrderRemoteSource(orderApiProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<OrderRemoteSource> create(
      Provider<OrderApi> orderApiProvider, Provider<UserRepository> userRepositoryProvider) {
    return new OrderRemoteSource_Factory(orderApiProvider, userRepositoryProvider);
  }
}
