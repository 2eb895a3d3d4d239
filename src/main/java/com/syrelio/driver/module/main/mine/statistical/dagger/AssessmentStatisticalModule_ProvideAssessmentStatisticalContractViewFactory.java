/*
 * Wraps the module's view-providing method so the graph can ask for the contract's View through
 * the Factory interface. create binds a factory to one module instance, and each get() goes
 * through provideView, which calls the module again and rejects a null result.
 */
package com.syrelio.driver.module.main.mine.statistical.dagger;

import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory implements Factory<AssessmentStatisticalContract.View> {
    private final AssessmentStatisticalModule module;

    public AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory(AssessmentStatisticalModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AssessmentStatisticalContract.View get() {
        return provideView();
    }

    public static Factory<AssessmentStatisticalContract.View> create(AssessmentStatisticalModule module) {
        return new AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory(module);
    }

    public AssessmentStatisticalContract.View provideView() {
        // A null from provideAssessmentStatisticalContractView makes checkNotNull throw
        // NullPointerException with this message, so null is never handed on to the presenter.
        return Preconditions.checkNotNull(
                module.provideAssessmentStatisticalContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
