/*
 * Builds an ANavigatePresenter from a view provider and a repository provider, then runs the
 * members injector on the new object. Each call to get creates a separate presenter, so sharing
 * one instance depends on how the component uses this factory.
 */
package com.syrelio.driver.module.amap;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ANavigatePresenter_Factory implements Factory<ANavigatePresenter> {
    private final MembersInjector<ANavigatePresenter> membersInjector;

    private final Provider<ANavigateContract.View> viewProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public ANavigatePresenter_Factory(MembersInjector<ANavigatePresenter> membersInjector, Provider<ANavigateContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider) {
        // These null checks run only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public ANavigatePresenter get() {
        // The constructor arguments come first, then field injection runs on the finished object.
        return MembersInjectors.injectMembers(membersInjector, new ANavigatePresenter(viewProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<ANavigatePresenter> create(MembersInjector<ANavigatePresenter> membersInjector, Provider<ANavigateContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ANavigatePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
    }
}
