/*
 * Builds an OrderSettingPresenter for Dagger from providers of the two repositories and the view,
 * then runs member injection on the new instance. Each call to get creates a new presenter and
 * asks every provider for a value again.
 */
package com.syrelio.driver.module.order.setting;

import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderSettingPresenter_Factory implements Factory<OrderSettingPresenter> {
  private final MembersInjector<OrderSettingPresenter> membersInjector;
  private final Provider<DutyRepository> dutyRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<OrderSettingContract.View> viewProvider;

  public OrderSettingPresenter_Factory(MembersInjector<OrderSettingPresenter> membersInjector,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderSettingContract.View> viewProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider shows
    // up later as a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public OrderSettingPresenter get() {
    // The constructor arguments come first, then injected members are applied to that same
    // instance, which is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderSettingPresenter(
            dutyRepositoryProvider.get(), userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * A static entry point that only wraps the constructor and keeps the providers as given.
   */
  public static Factory<OrderSettingPresenter> create(
      MembersInjector<OrderSettingPresenter> membersInjector,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderSettingContract.View> viewProvider) {
    return new OrderSettingPresenter_Factory(
        membersInjector, dutyRepositoryProvider, userRepositoryProvider, viewProvider);
  }
}
