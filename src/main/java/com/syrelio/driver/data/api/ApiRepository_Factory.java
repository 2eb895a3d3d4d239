/*
 * Dagger factory that builds ApiRepository in two steps: constructor injection of a HostApi taken
 * from its provider, then field injection through the members injector, which sets mContext.
 */
package com.syrelio.driver.data.api;

import com.syrelio.driver.api.HostApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApiRepository_Factory implements Factory<ApiRepository> {
  private final MembersInjector<ApiRepository> apiRepositoryMembersInjector;

  private final Provider<HostApi> urlApiProvider;

  public ApiRepository_Factory(
      MembersInjector<ApiRepository> apiRepositoryMembersInjector,
      Provider<HostApi> urlApiProvider) {
    // Asserts run only with -ea; otherwise a null provider is accepted here.
    assert apiRepositoryMembersInjector != null;
    this.apiRepositoryMembersInjector = apiRepositoryMembersInjector;
    assert urlApiProvider != null;
    this.urlApiProvider = urlApiProvider;
  }

  @Override
  public ApiRepository get() {
    // Each call constructs a new ApiRepository, and injectMembers returns that same instance once
    // its fields are set.
    return MembersInjectors.injectMembers(
        apiRepositoryMembersInjector, new ApiRepository(urlApiProvider.get()));
  }

  public static Factory<ApiRepository> create(
      MembersInjector<ApiRepository> apiRepositoryMembersInjector,
      Provider<HostApi> urlApiProvider) {
    return new ApiRepository_Factory(apiRepositoryMembersInjector, urlApiProvider);
  }
}
