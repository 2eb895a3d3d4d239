/*
 * Dagger factory that builds a new UserLocalSource on every get(), taking SP from the provider at
 * that moment.
 */
package com.syrelio.driver.data.user.local;

import com.cynemex.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalSource_Factory implements Factory<UserLocalSource> {
    private final Provider<SP> spProvider;

    public UserLocalSource_Factory(Provider<SP> spProvider) {
        // The assert runs only when Java assertions are enabled.
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    @Override
    public UserLocalSource get() {
        return new UserLocalSource(spProvider.get());
    }

    public static Factory<UserLocalSource> create(Provider<SP> spProvider) {
        return new UserLocalSource_Factory(spProvider);
    }
}
