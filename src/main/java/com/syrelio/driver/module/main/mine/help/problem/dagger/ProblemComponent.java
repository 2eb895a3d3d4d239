/*
 * Declares the problem component. ProblemModule supplies the view binding, AppComponent is a
 * required dependency, and injectActivity fills a ProblemActivity's injected fields.
 */
package com.syrelio.driver.module.main.mine.help.problem.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.help.problem.ProblemActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = ProblemModule.class, dependencies = AppComponent.class)
public interface ProblemComponent {

    void injectActivity(ProblemActivity activity);
}
