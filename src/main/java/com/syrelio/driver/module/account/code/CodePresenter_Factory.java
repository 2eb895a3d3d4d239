/*
 * Builds a CodePresenter on each get call from the view and UserRepository that the two providers
 * supply at that moment, then runs the members injector on the new instance before returning it.
 * Nothing is cached, so every call yields a separate presenter.
 */
package com.syrelio.driver.module.account.code;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CodePresenter_Factory
        implements Factory<CodePresenter> {
    private final MembersInjector<CodePresenter> membersInjector;
    private final Provider<CodeContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public CodePresenter_Factory(MembersInjector<CodePresenter> membersInjector,
                              Provider<CodeContract.View> viewProvider,
                              Provider<UserRepository> userRepositoryProvider) {
        // These null checks run only when the JVM has assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public CodePresenter get() {
        return
                MembersInjectors.injectMembers(
                        membersInjector,
                        new CodePresenter(viewProvider.get(), userRepositoryProvider.get()));
    }

    /**
     * Static entry point used by DaggerCodeComponent, which passes a no-op members injector.
     */
    public static Factory<CodePresenter> create(MembersInjector<CodePresenter> membersInjector,
                                                 Provider<CodeContract.View> viewProvider,
                                                 Provider<UserRepository> userRepositoryProvider) {
        return new CodePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
    }
}
