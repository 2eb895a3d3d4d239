/*
 * Creates SettingPresenter instances from providers of its three constructor arguments, then runs
 * the given members injector on the new object. Each get() asks every provider again and builds a
 * new presenter.
 */
package com.syrelio.driver.module.main.mine.setting;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> injector;

  private final Provider<SettingContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> mapManagerProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> injector,
      Provider<SettingContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> mapManagerProvider) {
    // These asserts run only with assertions enabled. Without them, a null provider shows up as a
    // NullPointerException in get().
    assert injector != null;
    this.injector = injector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    // Arguments are read in constructor order: view, repository, map manager.
    // MembersInjectors.injectMembers applies injector to the new presenter and returns that same
    // object.
    return MembersInjectors.injectMembers(
        injector,
        new SettingPresenter(
            viewProvider.get(), userRepositoryProvider.get(), mapManagerProvider.get()));
  }

  /**
   * Static entry point for components, equivalent to calling the constructor with the same four
   * arguments.
   */
  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> injector,
      Provider<SettingContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> mapManagerProvider) {
    return new SettingPresenter_Factory(
        injector, viewProvider, userRepositoryProvider, mapManagerProvider);
  }
}
