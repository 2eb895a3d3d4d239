/*
 * Supplies a PriceCheckContract.View by calling the stored PriceCheckModule's provideView() on
 * every get(), with no caching in this class. DaggerPriceCheckComponent obtains it through
 * create().
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceCheckModule_ProvideViewFactory implements Factory<PriceCheckContract.View> {
  private final PriceCheckModule module;

  public PriceCheckModule_ProvideViewFactory(PriceCheckModule module) {
    // This check runs only with assertions enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceCheckContract.View get() {
    // A null view from the module becomes a NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceCheckContract.View> create(PriceCheckModule module) {
    return new PriceCheckModule_ProvideViewFactory(module);
  }
}
