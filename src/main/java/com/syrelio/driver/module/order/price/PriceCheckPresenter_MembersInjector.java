/*
 * Sets PriceCheckPresenter's injected geocodeManager field from a provider once the presenter
 * exists, replacing the value the constructor stored.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.data.amap.AMapManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceCheckPresenter_MembersInjector
    implements MembersInjector<PriceCheckPresenter> {
  private final Provider<AMapManager> aMapManagerProvider;

  public PriceCheckPresenter_MembersInjector(Provider<AMapManager> aMapManagerProvider) {
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  public static MembersInjector<PriceCheckPresenter> create(
      Provider<AMapManager> aMapManagerProvider) {
    return new PriceCheckPresenter_MembersInjector(aMapManagerProvider);
  }

  @Override
  public void injectMembers(PriceCheckPresenter instance) {
    // A null instance throws at once with a fixed message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.geocodeManager = aMapManagerProvider.get();
  }

  /**
   * Static variant without the null check; a null instance fails with a NullPointerException at
   * the assignment.
   */
  public static void injectAMapManager(
      PriceCheckPresenter instance, Provider<AMapManager> aMapManagerProvider) {
    instance.geocodeManager = aMapManagerProvider.get();
  }
}
