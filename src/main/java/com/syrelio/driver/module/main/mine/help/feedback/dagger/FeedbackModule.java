/*
 * Keeps the view passed to its constructor and returns that same instance each time Dagger needs a
 * FeedbackContract.View; nothing here is created or scoped.
 */
package com.syrelio.driver.module.main.mine.help.feedback.dagger;

import com.syrelio.driver.module.main.mine.help.feedback.FeedbackContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the feedback activity as its own view.
 */
@Module
public class FeedbackModule {
    private FeedbackContract.View view;

    public FeedbackModule(FeedbackContract.View view) {
        this.view = view;
    }

    @Provides
    FeedbackContract.View provideView() {
        return view;
    }
}
