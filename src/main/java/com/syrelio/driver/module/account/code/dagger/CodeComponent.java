/*
 * Declares a Dagger component built from CodeModule plus an AppComponent dependency; its single
 * method fills a CodeActivity's injected members.
 */
package com.syrelio.driver.module.account.code.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.code.CodeActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = CodeModule.class, dependencies = AppComponent.class)
public interface CodeComponent {
    void inject(CodeActivity activity);
}
