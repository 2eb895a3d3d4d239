/*
 * Dagger factory that builds an OrderRepository from a local and a remote source provider. Each
 * get asks both providers again and returns a new repository, since nothing here keeps an
 * instance. The asserts run only with assertions enabled; otherwise a null provider fails at the
 * first get.
 */
package com.syrelio.driver.data.order;

import com.syrelio.driver.data.order.local.OrderLocalSource;
import com.syrelio.driver.data.order.remote.OrderRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderLocalSource> localSourceProvider;

  private final Provider<OrderRemoteSource> remoteSourceProvider;

  public OrderRepository_Factory(
      Provider<OrderLocalSource> localSourceProvider,
      Provider<OrderRemoteSource> remoteSourceProvider) {
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public OrderRepository get() {
    return new OrderRepository(localSourceProvider.get(), remoteSourceProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<OrderRepository> create(
      Provider<OrderLocalSource> localSourceProvider,
      Provider<OrderRemoteSource> remoteSourceProvider) {
    return new OrderRepository_Factory(localSourceProvider, remoteSourceProvider);
  }
}
