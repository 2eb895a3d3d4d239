/*
 * Sets the activity's presenter field from a provider, either through an instance made with create
 * or through the static injectPresenter.
 */
package com.syrelio.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceDetailActivity_MembersInjector implements MembersInjector<PriceDetailActivity> {
  private final Provider<PriceDetailPresenter> presenterProvider;

  public PriceDetailActivity_MembersInjector(Provider<PriceDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PriceDetailActivity> create(
      Provider<PriceDetailPresenter> presenterProvider) {
    return new PriceDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PriceDetailActivity instance) {
    // A null activity fails here with NullPointerException; injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice may yield a different presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PriceDetailActivity instance, Provider<PriceDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
