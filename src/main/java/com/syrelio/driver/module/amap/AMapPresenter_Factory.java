/*
 * Builds AMapPresenter instances for the map component from a view provider and an AMapManager
 * provider. Every get() builds a new presenter from fresh get() calls on both providers, then
 * passes it through the members injector before returning it.
 */
package com.syrelio.driver.module.amap;

import com.syrelio.driver.data.amap.AMapManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AMapPresenter_Factory implements Factory {
  private final MembersInjector<AMapPresenter> membersInjector;

  private final Provider<AMapContract.View> viewProvider;

  private final Provider<AMapManager> managerProvider;

  public AMapPresenter_Factory(
      MembersInjector<AMapPresenter> membersInjector,
      Provider<AMapContract.View> viewProvider,
      Provider<AMapManager> managerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  /**
   * The view provider is read before the manager provider, matching the constructor's order; the
   * constructor's asserts only run when assertions are enabled, so otherwise a null provider first
   * fails here.
   */
  public AMapPresenter newPresenter() {  
    return MembersInjectors.injectMembers(
        membersInjector, new AMapPresenter(viewProvider.get(), managerProvider.get()));
  }

  @Override
  public Object get() {
    return this.newPresenter();
  }

  public static Factory<AMapPresenter> create(
      MembersInjector<AMapPresenter> membersInjector,
      Provider<AMapContract.View> viewProvider,
      Provider<AMapManager> managerProvider) {  
    return new AMapPresenter_Factory(membersInjector, viewProvider, managerProvider);
  }
}
