/*
 * Sets the @Inject field mSP on an OrderLocalSource from a Provider. injectMembers rejects a null
 * instance with NullPointerException, while the static injectMSP makes the same assignment without
 * that check.
 */
package com.syrelio.driver.data.order.local;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderLocalSource_MembersInjector implements MembersInjector<OrderLocalSource> {
  private final Provider<SP> mSPProvider;

  public OrderLocalSource_MembersInjector(Provider<SP> mSPProvider) {
    assert mSPProvider != null;
    this.mSPProvider = mSPProvider;
  }

  @Override
  public void injectMembers(OrderLocalSource instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether instances share one mSP depends on how
    // that provider is scoped.
    instance.mSP = mSPProvider.get();
  }

  public static MembersInjector<OrderLocalSource> create(Provider<SP> mSPProvider) {
    return new OrderLocalSource_MembersInjector(mSPProvider);
  }

  public static void injectMSP(OrderLocalSource instance, Provider<SP> mSPProvider) {
    instance.mSP = mSPProvider.get();
  }
}
