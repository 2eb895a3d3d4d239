/*
 * Declares the Dagger component that injects MessageActivity, drawing bindings from MessageModule
 * and from the AppComponent it depends on.
 */
package com.syrelio.driver.module.main.mine.message.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.message.MessageActivity;

import dagger.Component;

/**
 * 功能：消息功能组件
 */

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = MessageModule.class)
public interface MessageComponent {

    /**
     * Fills MessageActivity's injected fields from this component's bindings.
     */
    void inject(MessageActivity activity);
}
