/*
 * Fills an ANavigateFragment's presenter and userRepository fields from two providers, taking a
 * fresh value from each provider on every call. The fragment calls this through its injection
 * component in onAttach.
 */
package com.syrelio.driver.module.amap;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ANavigateFragment_MembersInjector implements MembersInjector<ANavigateFragment> {
    private final Provider<ANavigatePresenter> presenterProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public ANavigateFragment_MembersInjector(Provider<ANavigatePresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider) {
        // These checks run only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<ANavigateFragment> create(Provider<ANavigatePresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ANavigateFragment_MembersInjector(presenterProvider, userRepositoryProvider);
    }

    /**
     * A null fragment throws NullPointerException before either field is touched.
     */
    @Override
    public void injectMembers(ANavigateFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }

    /**
     * Sets one field without the null check that injectMembers performs.
     */
    public static void injectPresenter(ANavigateFragment instance, Provider<ANavigatePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectUserRepository(ANavigateFragment instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
