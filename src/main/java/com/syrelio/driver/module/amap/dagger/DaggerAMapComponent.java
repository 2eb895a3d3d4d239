/*
 * Wires the dependencies of AMapFragment. A Builder collects an AMapModule and an AppComponent,
 * and build refuses to go on until both are set. initialize then chains providers: the view from
 * the module and the AMapManager from the AppComponent feed the presenter provider, which in turn
 * feeds the fragment's members injector. inject hands a given fragment to that injector.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.module.amap.AMapContract;
import com.syrelio.driver.module.amap.AMapFragment;
import com.syrelio.driver.module.amap.AMapFragment_MembersInjector;
import com.syrelio.driver.module.amap.AMapPresenter;
import com.syrelio.driver.module.amap.AMapPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAMapComponent
implements AMapComponent {
    private Provider<AMapContract.View> viewProvider;
    private Provider<AMapManager> aMapManagerProvider;
    private Provider<AMapPresenter> presenterProvider;
    private MembersInjector<AMapFragment> fragmentMembersInjector;

    private DaggerAMapComponent(Builder builder) {
        assert (builder != null);
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once, from the constructor, so the provider fields are fixed for the component's
     * lifetime.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = AMapModule_ProvideViewFactory.create(builder.module);
        // Turns the AppComponent's aMapManager accessor into a Provider. It keeps the component
        // captured from the builder and calls the accessor on every get, failing on a null result.
        this.aMapManagerProvider = new Factory<AMapManager>(){
            private final AppComponent appComponent;
            {
                this.appComponent = builder.component;
            }

            @Override
            public AMapManager get() {
                return Preconditions.checkNotNull(this.appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Must come after both providers above, because it receives them here; the no-op members
        // injector means the presenter gets no field injection after it is built.
        this.presenterProvider = AMapPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.aMapManagerProvider);
        // Built last because it depends on the presenter provider.
        this.fragmentMembersInjector = AMapFragment_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(AMapFragment fragment) {
        this.fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private AMapModule module;
        private AppComponent component;

        private Builder() {
        }

        public AMapComponent build() {
            // Both inputs are checked here, so a missing one fails at build time rather than later
            // during injection.
            if (this.module == null) {
                throw new IllegalStateException(AMapModule.class.getCanonicalName() + " must be set");
            }
            if (this.component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAMapComponent(this);
        }

        public Builder setAppComponent(AppComponent component) {
            // Rejects null at once, so a field that is still null in build can only mean the
            // setter was never called.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder setModule(AMapModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
