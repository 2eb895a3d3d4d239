/*
 * Creates MyWalletPresenter instances for the graph from a members injector and providers for the
 * repository and the view. Each get() goes through createPresenter, which pulls values from both
 * providers, calls the constructor and runs the members injector on the result, so nothing is
 * cached between calls.
 */
package com.syrelio.driver.module.main.mine.wallet;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
    private final MembersInjector<MyWalletPresenter> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<MyWalletContract.View> viewProvider;

    public MyWalletPresenter_Factory(
            MembersInjector<MyWalletPresenter> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MyWalletContract.View> viewProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument
        // surfaces at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public MyWalletPresenter get() {
        return createPresenter();
    }

    public static Factory<MyWalletPresenter> create(
            MembersInjector<MyWalletPresenter> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MyWalletContract.View> viewProvider) {
        return new MyWalletPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
    }

    public MyWalletPresenter createPresenter() {
        // injectMembers applies the injector to the new presenter and returns that same instance.
        return MembersInjectors.injectMembers(
                membersInjector, new MyWalletPresenter(userRepositoryProvider.get(), viewProvider.get()));
    }
}
