/*
 * Dagger member injector for SocketService. It holds one Provider for each of the service's three
 * injected fields. On injectMembers it takes a value from each provider and writes it straight
 * into the instance's fields. The create factory and the constructor only store the providers, so
 * nothing is fetched until injection. The three static inject methods each set one field from a
 * given provider, for callers that inject fields one at a time.
 */
package com.syrelio.driver.socket;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketService_MembersInjector
    implements MembersInjector<SocketService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public SocketService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // These asserts check the providers only when the JVM runs with assertions enabled; otherwise
    // a null provider is stored and fails later, when get() is called on it.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<SocketService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new SocketService_MembersInjector(
        userRepositoryProvider, aMapManagerProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(SocketService instance) {
    // A null service is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in this order; if one throws, the fields
    // after it stay unset.
    instance.userRepository = userRepositoryProvider.get();
    instance.aMapManager = aMapManagerProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
  }

  public static void injectUserRepository(SocketService instance,
      Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectAMapManager(SocketService instance,
      Provider<AMapManager> aMapManagerProvider) {
    instance.aMapManager = aMapManagerProvider.get();
  }

  public static void injectOrderRepository(SocketService instance,
      Provider<OrderRepository> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }
}
