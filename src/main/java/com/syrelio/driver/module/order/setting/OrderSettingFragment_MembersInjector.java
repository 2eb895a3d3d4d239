/*
 * Lets Dagger fill OrderSettingFragment's presenter field from a provider, either through an
 * injector instance or through the static helper.
 */
package com.syrelio.driver.module.order.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSettingFragment_MembersInjector implements MembersInjector<OrderSettingFragment> {
  private final Provider<OrderSettingPresenter> presenterProvider;

  public OrderSettingFragment_MembersInjector(Provider<OrderSettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderSettingFragment> create(
      Provider<OrderSettingPresenter> presenterProvider) {
    return new OrderSettingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderSettingFragment instance) {
    // A null target fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check the target for null.
   */
  public static void injectPresenter(
      OrderSettingFragment instance, Provider<OrderSettingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
