/*
 * Fills PoolActivity.presenter from a PoolPresenter provider, either through an instance made by
 * create() or through the static injectPresenter helper. Each call asks the provider again, so the
 * field receives whatever that provider returns at that moment.
 */
package com.syrelio.driver.module.order.pool;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoolActivity_MembersInjector implements MembersInjector<PoolActivity> {
  private final Provider<PoolPresenter> presenterProvider;

  public PoolActivity_MembersInjector(Provider<PoolPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PoolActivity> create(Provider<PoolPresenter> presenterProvider) {  
    return new PoolActivity_MembersInjector(presenterProvider);
  }

  @Override 
  public void injectMembers(PoolActivity instance) {  
    // A null target fails here with a NullPointerException; injectPresenter has no such check and
    // fails on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PoolActivity instance, Provider<PoolPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
