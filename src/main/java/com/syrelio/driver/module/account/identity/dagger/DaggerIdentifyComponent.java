/*
 * Assembles the identity screen's object graph by hand. initialize chains providers so that the
 * user repository from AppComponent and the view from IdentifyModule feed
 * IdentifyPresenter_Factory, and that presenter provider feeds the injector that fills
 * IdentityActivity. Callers go through the Builder, set both dependencies, call build, then call
 * inject with the activity. The anonymous repository factory calls appComponent only when its get
 * is asked for.
 */
package com.syrelio.driver.module.account.identity.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.identity.IdentifyContract;
import com.syrelio.driver.module.account.identity.IdentifyPresenter;
import com.syrelio.driver.module.account.identity.IdentifyPresenter_Factory;
import com.syrelio.driver.module.account.identity.IdentityActivity;
import com.syrelio.driver.module.account.identity.IdentityActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIdentifyComponent implements IdentifyComponent {
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<IdentifyContract.View> viewProvider;
    private Provider<IdentifyPresenter> presenterProvider;
    private MembersInjector<IdentityActivity> identityActivityInjector;

    private DaggerIdentifyComponent(DaggerIdentifyComponent.Builder builder) {
        // The assert only runs when Java assertions are enabled; build has already rejected
        // missing dependencies, and this private constructor is reached only from build.
        assert builder != null;
        initialize(builder);
    }

    public static DaggerIdentifyComponent.Builder builder() {
        return new DaggerIdentifyComponent.Builder();
    }

    private void initialize(final DaggerIdentifyComponent.Builder builder) {

        // Captures appComponent once, when initialize runs; each get then asks it for a repository
        // again and throws NullPointerException with the given message if it returns null.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.viewProvider =
                IdentifyModule_ProvideViewFactory.create(builder.identifyModule);

        // Both input providers must be assigned first, because create receives the fields as they
        // stand at this point and a null field would be passed on; noOp means nothing beyond the
        // constructor arguments is set on the presenter.
        this.presenterProvider =
                IdentifyPresenter_Factory.create(
                        MembersInjectors.noOp(), userRepositoryProvider, viewProvider);

        this.identityActivityInjector = IdentityActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(IdentityActivity activity) {
        // Hands the activity to the injector built from presenterProvider in initialize.
        identityActivityInjector.injectMembers(activity);
    }

    public static final class Builder {
        private IdentifyModule identifyModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public DaggerIdentifyComponent.Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with NullPointerException rather than later in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerIdentifyComponent.Builder identifyModule(IdentifyModule identifyModule) {
            this.identifyModule = Preconditions.checkNotNull(identifyModule);
            return this;
        }

        public IdentifyComponent build() {
            // The module is checked before AppComponent, so when both are missing the message
            // names IdentifyModule.
            if (identifyModule == null) {
                throw new IllegalStateException(IdentifyModule.class.getCanonicalName() +
                        " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() +
                        " must be set");
            }
            return new DaggerIdentifyComponent(this);
        }
    }
}
