/*
 * Builds a NewPwdPresenter on each get() from the repository and view providers, then runs the
 * members injector on the new instance. create is a static shortcut to the constructor. The
 * providers are read at get time, not when the factory is built.
 */
package com.syrelio.driver.module.account.newpwd;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewPwdPresenter_Factory implements Factory<NewPwdPresenter> {
  private final MembersInjector<NewPwdPresenter> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<NewPwdContract.View> viewProvider;


  public NewPwdPresenter_Factory(MembersInjector<NewPwdPresenter> membersInjector,
        Provider<UserRepository> userRepositoryProvider, Provider<NewPwdContract.View> viewProvider)
     {
    // These asserts run only when assertions are enabled, so null arguments are otherwise accepted
    // here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
   
  }

  @Override
  public NewPwdPresenter get() {
    // Each call makes a fresh presenter; the constructor fills its fields first, then members
    // injection runs on the result.
    return MembersInjectors.injectMembers(membersInjector, new NewPwdPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<NewPwdPresenter> create(MembersInjector<NewPwdPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<NewPwdContract.View> viewProvider) {
    return new NewPwdPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
