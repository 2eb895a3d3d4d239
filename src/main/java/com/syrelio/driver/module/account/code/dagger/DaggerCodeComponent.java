/*
 * Implements CodeComponent by wiring providers at construction: the view comes from CodeModule and
 * UserRepository from AppComponent, and both feed CodePresenter_Factory, whose provider goes to
 * CodeActivity's members injector. An instance is made only through Builder.build, which requires
 * both inputs. No provider is scoped, so each inject call creates a fresh presenter.
 */
package com.syrelio.driver.module.account.code.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.code.CodeActivity;
import com.syrelio.driver.module.account.code.CodeActivity_MembersInjector;
import com.syrelio.driver.module.account.code.CodeContract;
import com.syrelio.driver.module.account.code.CodePresenter;
import com.syrelio.driver.module.account.code.CodePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCodeComponent implements CodeComponent {
    private Provider<CodeContract.View> viewProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<CodePresenter> presenterProvider;
    private MembersInjector<CodeActivity> activityMembersInjector;

    private DaggerCodeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call captures the providers made above it, so presenterProvider
     * must follow the view and repository providers, and the activity injector must come last.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = CodeModule_ProvideViewFactory.create(builder.codeModule);
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // Captured once here; every get asks this AppComponent again and rejects a null
            // result.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.presenterProvider =
                CodePresenter_Factory.create(
                        MembersInjectors.<CodePresenter>noOp(), viewProvider, userRepositoryProvider);
        this.activityMembersInjector =
                CodeActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(CodeActivity activity) {
        // Delegates to the activity injector, which gets its presenter from presenterProvider.
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private CodeModule codeModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public CodeComponent build() {
            // Missing inputs fail at build time with IllegalStateException naming the absent
            // class; for example, a builder given only setAppComponent reports CodeModule.
            if (codeModule == null) {
                throw new IllegalStateException(CodeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCodeComponent(this);
        }

        public Builder setCodeModule(CodeModule codeModule) {
            // Null arguments are rejected at once by checkNotNull rather than at build.
            this.codeModule = Preconditions.checkNotNull(codeModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
