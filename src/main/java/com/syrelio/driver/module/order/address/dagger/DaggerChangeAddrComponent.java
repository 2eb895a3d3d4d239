/*
 * Builds the object graph that gives ChangeAddrActivity its presenter. The Builder requires a
 * ChangeAddrModule and an AppComponent. initialize then chains providers in dependency order: the
 * module's view and the AppComponent's UserRepository feed the presenter factory, which feeds the
 * members injector that inject uses.
 */
package com.syrelio.driver.module.order.address.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.address.ChangeAddrActivity;
import com.syrelio.driver.module.order.address.ChangeAddrActivity_MembersInjector;
import com.syrelio.driver.module.order.address.ChangeAddrContract;
import com.syrelio.driver.module.order.address.ChangeAddrPresenter;
import com.syrelio.driver.module.order.address.ChangeAddrPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeAddrComponent implements ChangeAddrComponent {

    private Provider<ChangeAddrContract.View> viewProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<ChangeAddrPresenter> presenterProvider;
    private MembersInjector<ChangeAddrActivity> membersInjector;

    private DaggerChangeAddrComponent(Builder builder){
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider field is assigned before the create call that takes it, so a
     * later factory never receives a null provider.
     */
    private void initialize(final Builder builder){

        this.viewProvider = ChangeAddrModule_ProvideViewFactory.create(builder.module);

        // Not cached: every get calls appComponent.userRepository() again, and a null return
        // throws.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return userRepository();
            }

            public UserRepository userRepository(){
                return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // MembersInjectors.noOp() means the presenter gets no field injection after construction.
        this.presenterProvider = ChangeAddrPresenter_Factory.create(
                MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

        this.membersInjector = ChangeAddrActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ChangeAddrActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ChangeAddrModule module;
        private AppComponent appComponent;

        private Builder(){}

        /**
         * Both setters must have been called first; a missing one throws IllegalStateException
         * naming its class, and a null argument is already rejected by the setter.
         */
        public ChangeAddrComponent build(){
            if (module == null){
                throw new IllegalStateException(
                        ChangeAddrModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null){
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChangeAddrComponent(this);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setModule(ChangeAddrModule module){
            this.module= Preconditions.checkNotNull(module);
            return this;
        }
    }
}
