/*
 * Builds LoginPresenter instances for Dagger. get takes the view, user repository and map manager
 * from their providers, calls the constructor, then hands the new object to the members injector
 * so its @Inject fields are filled. Because injection runs after the constructor, the aMapManager
 * passed in is then replaced by the injected field value.
 */
package com.syrelio.driver.module.login;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;
    private final Provider<LoginContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AMapManager> aMapManagerProvider;

    public LoginPresenter_Factory(
            MembersInjector<LoginPresenter> membersInjector,
            Provider<LoginContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AMapManager> aMapManagerProvider) {
        // Java asserts run only when assertions are enabled, so a null provider may otherwise pass
        // unchecked until get is called.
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
    public LoginPresenter get() {
        // Each call asks every provider again and creates a new presenter. The constructor runs
        // first and field injection second.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginPresenter(
                        viewProvider.get(), userRepositoryProvider.get(), aMapManagerProvider.get()));
    }

    /**
     * Static entry point that simply wraps the four dependencies in a new factory.
     */
    public static Factory<LoginPresenter> create(
            MembersInjector<LoginPresenter> membersInjector,
            Provider<LoginContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AMapManager> aMapManagerProvider) {
        return new LoginPresenter_Factory(
                membersInjector, viewProvider, userRepositoryProvider, aMapManagerProvider);
    }
}
