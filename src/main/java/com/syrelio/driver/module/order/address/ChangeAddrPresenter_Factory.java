/*
 * Dagger factory holding a members injector and the two providers that ChangeAddrPresenter's
 * constructor needs. create is a static shorthand for the constructor.
 */
package com.syrelio.driver.module.order.address;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ChangeAddrPresenter on each get() from the view and repository providers, then runs
 * members injection.
 */
public final class ChangeAddrPresenter_Factory implements Factory<ChangeAddrPresenter> {
    private final MembersInjector<ChangeAddrPresenter> membersInjector;
    private final Provider<ChangeAddrContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public ChangeAddrPresenter_Factory(MembersInjector<ChangeAddrPresenter> membersInjector, Provider<ChangeAddrContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider) {
        // These asserts fire only when assertions are enabled; otherwise a null argument first
        // surfaces at get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public ChangeAddrPresenter get() {
        // The view provider is asked before the repository provider, matching the constructor's
        // parameter order. Members injection then runs on the new presenter, and its result is
        // returned.
        return MembersInjectors.injectMembers(membersInjector, new ChangeAddrPresenter(viewProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<ChangeAddrPresenter> create(MembersInjector<ChangeAddrPresenter> membersInjector, Provider<ChangeAddrContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ChangeAddrPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
    }
}
