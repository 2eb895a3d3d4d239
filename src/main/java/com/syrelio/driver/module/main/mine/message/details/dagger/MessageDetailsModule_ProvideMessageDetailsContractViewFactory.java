/*
 * Adapts MessageDetailsModule.provideView() to the Factory interface so the component can use it
 * as a Provider. Each get() calls the module again and rejects a null result.
 */
package com.syrelio.driver.module.main.mine.message.details.dagger;

import com.syrelio.driver.module.main.mine.message.details.MessageDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageDetailsModule_ProvideMessageDetailsContractViewFactory
    implements Factory<MessageDetailsContract.View> {
  private final MessageDetailsModule module;

  public MessageDetailsModule_ProvideMessageDetailsContractViewFactory(
      MessageDetailsModule module) {
    // The assert runs only when assertions are enabled. Without them, a null module fails later
    // with a NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  public static Factory<MessageDetailsContract.View> create(MessageDetailsModule module) {
    return new MessageDetailsModule_ProvideMessageDetailsContractViewFactory(module);
  }

  /**
   * A module built with a null view throws here, with the message below, so injection stops at
   * this point instead of giving null to the presenter.
   */
  @Override
  public MessageDetailsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
