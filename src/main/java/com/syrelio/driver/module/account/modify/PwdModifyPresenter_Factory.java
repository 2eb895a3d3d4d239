/*
 * Builds a new PwdModifyPresenter on every get(), pulling a view, a UserRepository and an
 * AMapManager from their providers, then passing the instance through the members injector.
 * Nothing is cached here, so whether instances are shared depends on the providers given to
 * create.
 */
package com.syrelio.driver.module.account.modify;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PwdModifyPresenter_Factory implements Factory<PwdModifyPresenter> {
  private final MembersInjector<PwdModifyPresenter> membersInjector;

  private final Provider<PwdModifyContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public PwdModifyPresenter_Factory(
      MembersInjector<PwdModifyPresenter> membersInjector,
      Provider<PwdModifyContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public PwdModifyPresenter get() {
    // Arguments follow the presenter constructor's order of view, repository, map manager, not the
    // order of the fields above.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PwdModifyPresenter(viewProvider.get(), userRepositoryProvider.get(), aMapManagerProvider.get()));
  }

  public static Factory<PwdModifyPresenter> create(
      MembersInjector<PwdModifyPresenter> membersInjector,
      Provider<PwdModifyContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new PwdModifyPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider, aMapManagerProvider);
  }
}
