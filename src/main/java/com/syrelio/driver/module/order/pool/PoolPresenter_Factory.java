/*
 * Builds a PoolPresenter from four inputs: the view, OrderRepository and AMapManager providers
 * feed the constructor, and the members injector then runs on the new instance. Nothing is cached,
 * so each get() calls all three providers and returns a fresh presenter.
 */
package com.syrelio.driver.module.order.pool;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PoolPresenter_Factory implements Factory<PoolPresenter> {
  private final MembersInjector<PoolPresenter> membersInjector;
  private final Provider<PoolContract.View> viewProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<AMapManager> aMapManagerProvider;

  public PoolPresenter_Factory(MembersInjector<PoolPresenter> membersInjector, Provider<PoolContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<AMapManager> aMapManagerProvider) {
    // These checks are asserts only and do nothing when assertions are disabled, leaving a null
    // provider to fail on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }
  
  public static Factory<PoolPresenter> create(MembersInjector<PoolPresenter> membersInjector, Provider<PoolContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<AMapManager> aMapManagerProvider) {
    return new PoolPresenter_Factory(membersInjector, viewProvider, orderRepositoryProvider, aMapManagerProvider);
  }

  @Override 
  public PoolPresenter get() {
    // In DaggerPoolComponent the injector is MembersInjectors.noOp(), so the constructor alone
    // sets the presenter up.
    return MembersInjectors.injectMembers(membersInjector, new PoolPresenter(viewProvider.get(), orderRepositoryProvider.get(), aMapManagerProvider.get()));
  }
}
