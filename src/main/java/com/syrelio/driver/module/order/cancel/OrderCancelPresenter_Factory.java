/*
 * Dagger factory for OrderCancelPresenter. Each get() takes a view, a user repository, an order
 * repository and a map manager from its providers and calls the constructor. It then runs the
 * members injector on the new presenter before returning it. The static create method does the
 * same job as the constructor.
 */
package com.syrelio.driver.module.order.cancel;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderCancelPresenter_Factory implements Factory<OrderCancelPresenter> {
  private final MembersInjector<OrderCancelPresenter> membersInjector;

  private final Provider<OrderCancelContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public OrderCancelPresenter_Factory(
      MembersInjector<OrderCancelPresenter> membersInjector,
      Provider<OrderCancelContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and only fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public OrderCancelPresenter get() {
    // Whether each dependency is new or shared depends on its provider's scope. injectMembers
    // returns the same presenter after its members have been injected.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderCancelPresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            orderRepositoryProvider.get(),
            aMapManagerProvider.get()));
  }

  /**
   * Builds the factory from the same five arguments as the constructor and returns it as the
   * Factory interface.
   */
  public static Factory<OrderCancelPresenter> create(
      MembersInjector<OrderCancelPresenter> membersInjector,
      Provider<OrderCancelContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new OrderCancelPresenter_Factory(
        membersInjector,
        viewProvider,
        userRepositoryProvider,
        orderRepositoryProvider,
        aMapManagerProvider);
  }
}
