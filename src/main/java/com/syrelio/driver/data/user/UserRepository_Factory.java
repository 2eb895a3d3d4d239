/*
 * Dagger factory that builds a UserRepository from three providers. It asks each provider again on
 * every get, so get always returns a new instance; keeping the single instance that Singleton asks
 * for is up to the component around this factory.
 */
package com.syrelio.driver.data.user;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.user.local.UserLocalSource;
import com.syrelio.driver.data.user.remote.UserRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserLocalSource> localSourceProvider;

  private final Provider<UserRemoteSource> remoteSourceProvider;

  private final Provider<SP> spProvider;

  public UserRepository_Factory(
      Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider,
      Provider<SP> spProvider) {
    // These null checks run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first get.
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public UserRepository get() {
    return new UserRepository(localSourceProvider.get(), remoteSourceProvider.get(), spProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<UserRepository> create(
      Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider,
      Provider<SP> spProvider) {
    return new UserRepository_Factory(localSourceProvider, remoteSourceProvider, spProvider);
  }
}
