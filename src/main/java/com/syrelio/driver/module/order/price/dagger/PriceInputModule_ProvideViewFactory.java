/*
 * Supplies a PriceInputContract.View by calling the stored PriceInputModule's provideView() on
 * every get(), with no caching. DaggerPriceInputComponent creates it through create().
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceInputContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceInputModule_ProvideViewFactory implements Factory<PriceInputContract.View> {
  private final PriceInputModule module;

  public PriceInputModule_ProvideViewFactory(PriceInputModule module) {
    // Checked only with assertions enabled; otherwise a null module fails with a
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceInputContract.View get() {
    // A null view from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceInputContract.View> create(PriceInputModule module) {
    return new PriceInputModule_ProvideViewFactory(module);
  }
}
