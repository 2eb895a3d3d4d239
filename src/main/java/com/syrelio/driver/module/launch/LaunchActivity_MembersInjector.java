/*
 * Dagger member injector for LaunchActivity, built through create or the constructor with one
 * provider per field. injectMembers fetches a value from each provider, sharedPrefs first and
 * apiRepository second, and writes each straight into the activity's package-visible fields. Each
 * static inject helper does the same for a single field.
 */
package com.syrelio.driver.module.launch;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.api.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LaunchActivity's sharedPrefs and apiRepository; both are needed before navigateNext or
 * loadApiConfig run.
 */
public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<SP> sharedPrefsProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
   * fails with a NullPointerException at its first get().
   */
  public LaunchActivity_MembersInjector(Provider<SP> sharedPrefsProvider,   Provider<ApiRepository> apiRepositoryProvider) {
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert apiRepositoryProvider != null;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  public static MembersInjector<LaunchActivity> create(Provider<SP> sharedPrefsProvider,     Provider<ApiRepository> apiRepositoryProvider) {
      return new LaunchActivity_MembersInjector(sharedPrefsProvider, apiRepositoryProvider);
  }

  public static void injectSharedPrefs(LaunchActivity instance, Provider<SP> sharedPrefsProvider) {
    instance .sharedPrefs = sharedPrefsProvider.get();
  }

  public static void injectApiRepository(LaunchActivity instance, Provider<ApiRepository> apiRepositoryProvider) {
    instance .apiRepository = apiRepositoryProvider.get();
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // A null instance is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance .sharedPrefs = sharedPrefsProvider.get();
    instance .apiRepository = apiRepositoryProvider.get();
  }

}
