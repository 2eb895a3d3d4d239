/*
 * Sets the presenter and user repository fields of an OrderDetailFragment from two providers,
 * calling get() on each provider once per injection. The instance method fills both fields; the
 * static helpers fill one field each.
 */
package com.syrelio.driver.module.order.detail;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailFragment_MembersInjector implements MembersInjector<OrderDetailFragment> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderDetailFragment_MembersInjector(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // and fails later in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<OrderDetailFragment> create(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderDetailFragment_MembersInjector(presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(OrderDetailFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Sets only the presenter, without building an injector or touching userRepository.
   */
  public static void injectPresenter(
      OrderDetailFragment instance, Provider<OrderDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserRepository(
      OrderDetailFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
