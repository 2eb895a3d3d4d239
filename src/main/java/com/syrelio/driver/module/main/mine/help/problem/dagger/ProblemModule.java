/*
 * Holds the view passed in at construction and returns it from provideView(), so the component
 * binds ProblemContract.View to that one instance.
 */
package com.syrelio.driver.module.main.mine.help.problem.dagger;

import com.syrelio.driver.module.main.mine.help.problem.ProblemContract;

import dagger.Provides;

@dagger.Module
public class ProblemModule {
    private ProblemContract.View view;

    /**
     * A null view is accepted here, but ProblemModule_ProvideProblemContractViewFactory rejects it
     * when the presenter is built.
     */
    public ProblemModule(ProblemContract.View view) {
        this.view = view;
    }

    @Provides
    ProblemContract.View provideView() {
        return view;
    }
}
