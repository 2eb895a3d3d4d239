/*
 * Keeps the view given to its constructor and returns that same reference each time Dagger asks
 * for AssessmentStatisticalContract.View; no other object is provided or built here.
 */
package com.syrelio.driver.module.main.mine.statistical.dagger;

import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the statistics screen as its own view.
 */
@Module
public class AssessmentStatisticalModule {
    private AssessmentStatisticalContract.View view;

    public AssessmentStatisticalModule(AssessmentStatisticalContract.View view) {
        this.view = view;
    }

    @Provides
    AssessmentStatisticalContract.View provideAssessmentStatisticalContractView() {
        return view;
    }
}
