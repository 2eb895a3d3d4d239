/*
 * Fills the userRepository field of a TTSController from a Dagger Provider. injectMembers does
 * this for a whole instance, and the static injectUserRepository helper sets the same field from a
 * provider the caller passes in.
 */
package com.syrelio.driver.module.amap.navi;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TTSController_MembersInjector implements MembersInjector<TTSController> {
  private final Provider<UserRepository> userRepositoryProvider;

  public TTSController_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<TTSController> create(Provider<UserRepository> userRepositoryProvider) {
      return new TTSController_MembersInjector(userRepositoryProvider);
  }

  public static void injectUserRepository(TTSController instance, Provider<UserRepository> userRepositoryProvider) {
    instance .userRepository = userRepositoryProvider.get();
  }

  @Override
  public void injectMembers(TTSController instance) {
    // A null instance is rejected before the provider is queried, so no repository value is
    // fetched for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance .userRepository = userRepositoryProvider.get();
  }

}
