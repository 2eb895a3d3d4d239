/*
 * Sets PoolFragment.presenter from a PoolPresenter provider; DaggerPoolComponent.inject goes
 * through injectMembers. Each call asks the provider anew, which with PoolPresenter_Factory means
 * a newly constructed presenter.
 */
package com.syrelio.driver.module.order.pool;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoolFragment_MembersInjector implements MembersInjector<PoolFragment> {
  private final Provider<PoolPresenter> presenterProvider;

  public PoolFragment_MembersInjector(Provider<PoolPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PoolFragment> create(Provider<PoolPresenter> presenterProvider) {  
    return new PoolFragment_MembersInjector(presenterProvider);
  }

  @Override 
  public void injectMembers(PoolFragment instance) {  
    // A null target fails here with a NullPointerException; injectPresenter has no such check and
    // fails on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PoolFragment instance, Provider<PoolPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
