/*
 * Builds DriverInfoPresenter for the component. Each get asks the view and repository providers
 * for fresh values, calls the injected constructor, then hands the new instance to membersInjector
 * before returning it, so nothing is cached between calls.
 */
package com.syrelio.driver.module.account.info;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DriverInfoPresenter_Factory implements Factory<DriverInfoPresenter> {
    private final MembersInjector<DriverInfoPresenter> membersInjector;
    private final Provider<DriverInfoContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public DriverInfoPresenter_Factory(MembersInjector<DriverInfoPresenter> membersInjector,
                                       Provider<DriverInfoContract.View> viewProvider,
                                       Provider<UserRepository> userRepositoryProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null provider
        // surfaces later, on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public DriverInfoPresenter get() {
        // The view is fetched before the repository, because Java evaluates arguments left to
        // right.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DriverInfoPresenter(viewProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<DriverInfoPresenter> create(
            MembersInjector<DriverInfoPresenter> membersInjector,
            Provider<DriverInfoContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new DriverInfoPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
    }
}
