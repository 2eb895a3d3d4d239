/*
 * Sets SystemVolumeRceiver's userRepository field, which onReceive uses right after it calls the
 * app component's inject to save the volume percent. injectMembers rejects a null receiver with
 * NullPointerException; the static injectUserRepository skips that check.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SystemVolumeRceiver's userRepository from a provider; each call takes a fresh get() from the
 * provider, so scoping decides whether instances are shared.
 */
public final class SystemVolumeRceiver_MembersInjector implements MembersInjector<SystemVolumeRceiver> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SystemVolumeRceiver_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    // This assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SystemVolumeRceiver> create(Provider<UserRepository> userRepositoryProvider) {
      return new SystemVolumeRceiver_MembersInjector(userRepositoryProvider);
  }

  public static void injectUserRepository(SystemVolumeRceiver instance, Provider<UserRepository> userRepositoryProvider) {
    instance .userRepository = userRepositoryProvider.get();
  }

  @Override
  public void injectMembers(SystemVolumeRceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance .userRepository = userRepositoryProvider.get();
  }

}
