package com.syrelio.driver.module.main.mine.statistical.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;

import dagger.Component;

/**
 * Custom scope annotation from the cynemex library; scoped bindings live as long as this component.
 */
@FragmentScrop
@Component(modules = AssessmentStatisticalModule.class, dependencies = AppComponent.class)
public interface AssessmentStatisticalComponent {
    /**
     * Fills the activity's injected fields; call it once per activity instance before anything
     * reads its presenter.
     */
    void inject(AssessmentStatisticalActivity mAssessmentStatisticalActivity);
}
