/*
 * Sets MessageDetailsFragment's presenter field from a provider, either through an injector
 * instance or through the static injectPresenter.
 */
package com.syrelio.driver.module.main.mine.message.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailsFragment_MembersInjector
    implements MembersInjector<MessageDetailsFragment> {
  private final Provider<MessageDetailsPresenter> presenterProvider;

  public MessageDetailsFragment_MembersInjector(Provider<MessageDetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Fails fast on a null fragment. Each call takes a fresh value from the provider, so injecting
   * again replaces the presenter field.
   */
  @Override
  public void injectMembers(MessageDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MessageDetailsFragment> create(
      Provider<MessageDetailsPresenter> presenterProvider) {
    return new MessageDetailsFragment_MembersInjector(presenterProvider);
  }

  /**
   * Makes the same assignment without the explicit null check, so a null instance fails only at
   * the field write.
   */
  public static void injectPresenter(
      MessageDetailsFragment instance, Provider<MessageDetailsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
