/*
 * Builds PriceCheckPresenter for Dagger: get() calls the constructor with values from the five
 * providers, then runs membersInjector on the new instance and returns it. One AMapManager
 * provider supplies both the location and geocode managers, and member injection then sets
 * geocodeManager again from its own provider. create is the static entry point that wraps the same
 * construction.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PriceCheckPresenter_Factory implements Factory<PriceCheckPresenter> {
  private final MembersInjector<PriceCheckPresenter> membersInjector;

  private final Provider<PriceCheckContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Queried twice per get(), once for each AMapManager constructor parameter; whether both calls
   * yield the same instance depends on how the provider is scoped.
   */
  private final Provider<AMapManager> aMapManagerProvider;

  public PriceCheckPresenter_Factory(
      MembersInjector<PriceCheckPresenter> membersInjector,
      Provider<PriceCheckContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public PriceCheckPresenter get() {
    // Every call builds a new presenter. The fifth argument becomes locationManager and the sixth
    // geocodeManager, so swapping them changes which manager fills each role.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PriceCheckPresenter(
            viewProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            configRepositoryProvider.get(),
            aMapManagerProvider.get(),
            aMapManagerProvider.get()));
  }

  public static Factory<PriceCheckPresenter> create(
      MembersInjector<PriceCheckPresenter> membersInjector,
      Provider<PriceCheckContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new PriceCheckPresenter_Factory(
        membersInjector,
        viewProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        configRepositoryProvider,
        aMapManagerProvider);
  }
}
