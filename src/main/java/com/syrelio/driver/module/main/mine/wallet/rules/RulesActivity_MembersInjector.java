/*
 * Assigns a RulesActivity's presenter field from a provider. Each call takes a new value from that
 * provider, so activities share one presenter only if the provider returns the same object.
 */
package com.syrelio.driver.module.main.mine.wallet.rules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesActivity_MembersInjector implements MembersInjector<RulesActivity> {
  private final Provider<RulesPresenter> presenterProvider;

  public RulesActivity_MembersInjector(Provider<RulesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RulesActivity> create(Provider<RulesPresenter> presenterProvider) {  
      return new RulesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RulesActivity instance) {  
    // A null activity fails at once with a NullPointerException instead of failing on the field
    // write.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that does the same assignment on a given instance without creating an injector.
   */
  public static void injectPresenter(RulesActivity instance, Provider<RulesPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
