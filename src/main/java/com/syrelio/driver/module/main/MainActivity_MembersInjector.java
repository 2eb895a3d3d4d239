/*
 * Fills MainActivity's two @Inject fields from providers. injectMembers takes one value from each
 * provider per call, the user repository first and then the config repository. The static helpers
 * each set a single field from a provider the caller supplies, independent of the providers held
 * by an instance. Both held provider references are fixed at construction.
 */
package com.syrelio.driver.module.main;

import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;

    public MainActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider) {

        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert configRepositoryProvider != null;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<UserRepository> userRepositoryProvider,
                                                       Provider<ConfigRepository> configRepositoryProvider) {
        return new MainActivity_MembersInjector(userRepositoryProvider, configRepositoryProvider);
    }

    /**
     * Calls get() on the passed provider each time, so every call may assign a different instance,
     * depending on that provider.
     */
    public static void injectUserRepository(MainActivity instance,
                                            Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectConfigRepository(MainActivity instance,
                                              Provider<ConfigRepository> configRepositoryProvider) {
        instance.configRepository = configRepositoryProvider.get();
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null activity fails here with an explicit message rather than on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userRepository = userRepositoryProvider.get();
        instance.configRepository = configRepositoryProvider.get();
    }
}
