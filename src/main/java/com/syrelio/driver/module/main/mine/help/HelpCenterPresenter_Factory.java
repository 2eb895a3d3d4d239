/*
 * Builds HelpCenterPresenter instances for the injection graph. It holds one provider per
 * constructor argument plus a members injector. Each get() pulls the dependencies, constructs a
 * new presenter and runs member injection on it before returning it. create is a static shortcut
 * for the constructor.
 */
package com.syrelio.driver.module.main.mine.help;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HelpCenterPresenter_Factory implements Factory<HelpCenterPresenter> {
  private final MembersInjector<HelpCenterPresenter> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<HelpCenterContract.View> viewProvider;
  private final Provider<AMapManager> mapManagerProvider;

  public HelpCenterPresenter_Factory(
      MembersInjector<HelpCenterPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HelpCenterContract.View> viewProvider,
      Provider<AMapManager> mapManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
  }

  @Override
  public HelpCenterPresenter get() {
    // Member injection runs after construction so it can fill fields the constructor does not
    // take; each get() returns a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HelpCenterPresenter(
            userRepositoryProvider.get(), viewProvider.get(), mapManagerProvider.get()));
  }

  public static Factory<HelpCenterPresenter> create(
      MembersInjector<HelpCenterPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HelpCenterContract.View> viewProvider,
      Provider<AMapManager> mapManagerProvider) {
    return new HelpCenterPresenter_Factory(
        membersInjector, userRepositoryProvider, viewProvider, mapManagerProvider);
  }
}
