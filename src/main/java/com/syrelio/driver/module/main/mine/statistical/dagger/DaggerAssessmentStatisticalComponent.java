/*
 * Builds the dependency graph for the assessment statistics screen and injects its activity.
 * Callers go through builder(), supply both an AssessmentStatisticalModule and an AppComponent,
 * then call build(). The constructor runs initialize once, which chains the providers: the user
 * repository comes from AppComponent, the view from the module, the presenter from both, and the
 * activity injector from the presenter. inject only hands the activity to that injector.
 */
package com.syrelio.driver.module.main.mine.statistical.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalContract;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalPresenter;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssessmentStatisticalComponent implements AssessmentStatisticalComponent {
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AssessmentStatisticalContract.View> viewProvider;
    private Provider<AssessmentStatisticalPresenter> presenterProvider;
    private MembersInjector<AssessmentStatisticalActivity> assessmentStatisticalActivityMembersInjector;

    private DaggerAssessmentStatisticalComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of these assignments matters: each create call captures the provider fields
     * already set, so moving the presenter step above the repository or view step would pass it
     * null.
     */
    private void initialize(final Builder builder) {

        this.userRepositoryProvider = new Factory<UserRepository>() {
            // The AppComponent is copied from the builder once here; build() has already ensured
            // it is non-null.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return userRepository();
            }

            public UserRepository userRepository() {
                // Every get() asks AppComponent again, and nothing here caches the repository; a
                // null from it throws instead of reaching the presenter.
                return Preconditions.checkNotNull(
                        appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.viewProvider = AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory.create(builder.module);

        this.presenterProvider =
                AssessmentStatisticalPresenter_Factory.create(
                        MembersInjectors.noOp(), userRepositoryProvider, viewProvider);

        this.assessmentStatisticalActivityMembersInjector =
                AssessmentStatisticalActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(AssessmentStatisticalActivity mAssessmentStatisticalActivity) {
        assessmentStatisticalActivityMembersInjector.injectMembers(mAssessmentStatisticalActivity);
    }

    public static final class Builder {
        private AssessmentStatisticalModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public AssessmentStatisticalComponent build() {
            // Both dependencies are mandatory, so a missing one fails at build time rather than at
            // the first injection.
            if (module == null) {
                throw new IllegalStateException(AssessmentStatisticalModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAssessmentStatisticalComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected in the setter, so build() can only fail because a setter was never
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder assessmentStatisticalModule(AssessmentStatisticalModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
