/*
 * Wires the dependencies of ANavigateFragment. A Builder collects an ANavigateModule and an
 * AppComponent, and build requires both. initialize turns the module's view and the AppComponent's
 * UserRepository into providers and passes them to the presenter provider. The fragment's members
 * injector receives both the presenter provider and the same UserRepository provider, so inject
 * fills in a presenter and a repository.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.amap.ANavigateContract;
import com.syrelio.driver.module.amap.ANavigateFragment;
import com.syrelio.driver.module.amap.ANavigateFragment_MembersInjector;
import com.syrelio.driver.module.amap.ANavigatePresenter;
import com.syrelio.driver.module.amap.ANavigatePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerANavigateComponent
implements ANavigateComponent {
    private Provider<ANavigateContract.View> viewProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<ANavigatePresenter> presenterProvider;
    private MembersInjector<ANavigateFragment> fragmentMembersInjector;

    private DaggerANavigateComponent(Builder builder) {
        assert (builder != null);
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.viewProvider = ANavigateModule_ProvideViewFactory.create(builder.module);
        // Turns the AppComponent's userRepository accessor into a Provider. It calls the accessor
        // of the component captured from the builder on every get and rejects a null result.
        this.userRepositoryProvider = new Factory<UserRepository>(){
            private final AppComponent appComponent;
            {
                this.appComponent = builder.component;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(this.appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Needs both providers above to exist first; the no-op members injector leaves the
        // presenter without field injection after it is built.
        this.presenterProvider = ANavigatePresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.userRepositoryProvider);
        // The repository provider is shared with the presenter, so a change to it affects both the
        // presenter and the fragment.
        this.fragmentMembersInjector = ANavigateFragment_MembersInjector.create(this.presenterProvider, this.userRepositoryProvider);
    }

    @Override
    public void inject(ANavigateFragment fragment) {
        this.fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ANavigateModule module;
        private AppComponent component;

        private Builder() {
        }

        public ANavigateComponent build() {
            // A missing module or component stops construction here instead of showing up later as
            // a failure inside a provider.
            if (this.module == null) {
                throw new IllegalStateException(ANavigateModule.class.getCanonicalName() + " must be set");
            }
            if (this.component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerANavigateComponent(this);
        }

        public Builder appComponent(AppComponent component) {
            // Null is rejected at once, so build's null check only catches a setter that was never
            // called.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder aNavigateModule(ANavigateModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
