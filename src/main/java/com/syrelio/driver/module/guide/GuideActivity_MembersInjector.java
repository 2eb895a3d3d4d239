/*
 * Dagger member injector for GuideActivity. injectMembers fills the sharedPrefs and userRepository
 * fields from their providers, in that order, and each static helper fills one field on its own.
 * Both fields must be set before GuideActivity.finishGuide runs, because it reads each of them.
 */
package com.syrelio.driver.module.guide;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<SP> sharedPrefsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The asserts check the providers only when the JVM runs with assertions enabled. Otherwise a
   * null provider is stored and fails later on its first get().
   */
  public GuideActivity_MembersInjector(Provider<SP> sharedPrefsProvider,   Provider<UserRepository> userRepositoryProvider) {
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<SP> sharedPrefsProvider,     Provider<UserRepository> userRepositoryProvider) {
      return new GuideActivity_MembersInjector(sharedPrefsProvider, userRepositoryProvider);
  }

  public static void injectSharedPrefs(GuideActivity instance, Provider<SP> sharedPrefsProvider) {
    instance .sharedPrefs = sharedPrefsProvider.get();
  }

  public static void injectUserRepository(GuideActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance .userRepository = userRepositoryProvider.get();
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance .sharedPrefs = sharedPrefsProvider.get();
    instance .userRepository = userRepositoryProvider.get();
  }

}
