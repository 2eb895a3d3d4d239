/*
 * Builds DutyPresenter instances for injection. Each get call asks all five providers for their
 * current values, passes them to the DutyPresenter constructor in a fixed order (view, duty, order
 * and user repositories, then the map manager), and then applies any member injection. Holding
 * Providers rather than the objects themselves lets the choice of instance and scope rest with the
 * component that supplies them.
 */
package com.syrelio.driver.module.main.duty;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DutyPresenter_Factory implements Factory<DutyPresenter> {
  private final MembersInjector<DutyPresenter> membersInjector;
  private final Provider<DutyContract.View> viewProvider;
  private final Provider<DutyRepository> dutyRepositoryProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AMapManager> amapManagerProvider;

  public DutyPresenter_Factory(
      MembersInjector<DutyPresenter> membersInjector,
      Provider<DutyContract.View> viewProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> amapManagerProvider) {
    // Java assert statements run only when assertions are enabled, so without them a null provider
    // is only found at the first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert amapManagerProvider != null;
    this.amapManagerProvider = amapManagerProvider;
  }

  @Override
  public DutyPresenter get() {
    // Constructor injection runs first and member injection second, so fields injected into the
    // presenter are not yet set while its constructor is running.
    return MembersInjectors.injectMembers(membersInjector, new DutyPresenter(viewProvider.get(), dutyRepositoryProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get(), amapManagerProvider.get()));
  }

  public static Factory<DutyPresenter> create(
      MembersInjector<DutyPresenter> membersInjector,
      Provider<DutyContract.View> viewProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> amapManagerProvider) {
    // Passes the arguments straight through to the constructor, which performs the non-null
    // assertions.
    return new DutyPresenter_Factory(membersInjector, viewProvider, dutyRepositoryProvider, orderRepositoryProvider, userRepositoryProvider, amapManagerProvider);
  }
}
