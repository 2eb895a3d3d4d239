/*
 * Dagger members injector for ApiRepository's single injected field: it fills mContext from a
 * Context provider, either on a given instance through injectMembers or through the static
 * injectMContext helper.
 */
package com.syrelio.driver.data.api;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiRepository_MembersInjector implements MembersInjector<ApiRepository> {
  private final Provider<Context> mContextProvider;

  public ApiRepository_MembersInjector(Provider<Context> mContextProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public void injectMembers(ApiRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
  }

  public static MembersInjector<ApiRepository> create(Provider<Context> mContextProvider) {
    return new ApiRepository_MembersInjector(mContextProvider);
  }

  /**
   * This helper skips injectMembers' null check, so a null instance throws on the field write
   * instead.
   */
  public static void injectMContext(
      ApiRepository instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
