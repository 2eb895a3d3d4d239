/*
 * Dagger factory that builds OrderListPresenter from providers for its view and its two
 * repositories. get constructs a new presenter from the providers' current values and then runs
 * the members injector on it. create is a static shortcut that calls the constructor with its
 * arguments in the same order.
 */
package com.syrelio.driver.module.order.list;

import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final MembersInjector<OrderListPresenter> membersInjector;

  private final Provider<OrderListContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderListPresenter_Factory(
      MembersInjector<OrderListPresenter> membersInjector,
      Provider<OrderListContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise nulls are stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrderListPresenter get() {
    // Each call asks every provider again and creates a fresh presenter, so nothing is cached
    // between calls; injection runs after construction, on the finished object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderListPresenter(
            viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<OrderListPresenter> create(
      MembersInjector<OrderListPresenter> membersInjector,
      Provider<OrderListContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderListPresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
  }
}
