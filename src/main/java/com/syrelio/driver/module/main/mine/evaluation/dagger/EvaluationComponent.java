/*
 * Dagger component declaration for the evaluation screen, drawing on EvaluationModule and
 * AppComponent and exposing a single injection into EvaluationActivity.
 */
package com.syrelio.driver.module.main.mine.evaluation.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = EvaluationModule.class, dependencies = AppComponent.class)
public interface EvaluationComponent {


    void inject(EvaluationActivity evaluationActivity);

}
