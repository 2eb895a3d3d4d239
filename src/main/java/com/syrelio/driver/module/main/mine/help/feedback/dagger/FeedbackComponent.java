/*
 * Declares the feedback component. FeedbackModule supplies its own bindings, AppComponent supplies
 * shared ones such as the user repository, and injectActivity fills a FeedbackActivity's injected
 * fields.
 */
package com.syrelio.driver.module.main.mine.help.feedback.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = FeedbackModule.class, dependencies = AppComponent.class)
public interface FeedbackComponent {

    void injectActivity(FeedbackActivity activity);
}
