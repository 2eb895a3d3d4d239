/*
 * Keeps the view passed to its constructor and returns it unchanged each time Dagger asks for
 * EvaluationContract.View, so every consumer shares that one object.
 */
package com.syrelio.driver.module.main.mine.evaluation.dagger;

import com.syrelio.driver.module.main.mine.evaluation.EvaluationContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the evaluation screen as its own view.
 */
@Module
public class EvaluationModule {
    private EvaluationContract.View view;

    public EvaluationModule(EvaluationContract.View view) {
        this.view = view;
    }

    @Provides
    EvaluationContract.View provideEvaluationContractView() {
        return view;
    }
}
