/*
 * Declares the injection entry point for MessageDetailsFragment, marked FragmentScrop. It gets the
 * view binding from MessageDetailsModule and app-wide objects such as the user repository from
 * AppComponent.
 */
package com.syrelio.driver.module.main.mine.message.details.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsFragment;

import dagger.Component;

@FragmentScrop
@Component(
    modules = MessageDetailsModule.class,
    dependencies = AppComponent.class)
public interface MessageDetailsComponent {

  void inject(MessageDetailsFragment fragment);
}
