/*
 * Supplies OrderOngoingPresenter instances to a Dagger graph: create takes a members injector and
 * four providers, and get asks each provider in turn, builds the presenter, and passes it through
 * the injector before returning it. Whether the view and services are shared between presenters
 * depends only on what those providers return.
 */
package com.syrelio.driver.module.order.ongoing;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new OrderOngoingPresenter on each get() from the view, map manager and repository
 * providers, then runs members injection.
 */
public final class OrderOngoingPresenter_Factory implements Factory<OrderOngoingPresenter> {
  /**
   * Applied after construction to fill any injected members the constructor did not take.
   */
  private final MembersInjector<OrderOngoingPresenter> membersInjector;
  private final Provider<OrderOngoingContract.View> viewProvider;
  private final Provider<AMapManager> mapManagerProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public OrderOngoingPresenter_Factory(
      MembersInjector<OrderOngoingPresenter> membersInjector,
      Provider<OrderOngoingContract.View> viewProvider,
      Provider<AMapManager> mapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // assert only runs when assertions are enabled; otherwise a null provider is accepted here and
    // fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call pulls fresh values from all four providers, so a provider that builds new objects
   * gives each presenter its own.
   */
  @Override
  public OrderOngoingPresenter get() {
    // Argument order must match OrderOngoingPresenter's constructor.
    return MembersInjectors.injectMembers(membersInjector, new OrderOngoingPresenter(viewProvider.get(), mapManagerProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * The component below passes MembersInjectors.noOp(), so the injection step after construction
   * leaves the presenter as built.
   */
  public static Factory<OrderOngoingPresenter> create(
      MembersInjector<OrderOngoingPresenter> membersInjector,
      Provider<OrderOngoingContract.View> viewProvider,
      Provider<AMapManager> mapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderOngoingPresenter_Factory(membersInjector, viewProvider, mapManagerProvider, orderRepositoryProvider, userRepositoryProvider);
  }
}
