/*
 * Keeps the View passed in by its creator and hands back that same instance from provideView(), so
 * the presenter can receive the view as an injected dependency.
 */
package com.syrelio.driver.module.main.mine.message.details.dagger;

import com.syrelio.driver.module.main.mine.message.details.MessageDetailsContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageDetailsModule {

  private MessageDetailsContract.View view;

  /**
   * A null view is stored as given and only fails when the factory's get() checks the provided
   * value.
   */
  public MessageDetailsModule(MessageDetailsContract.View view) {
    this.view = view;
  }

  @Provides
  MessageDetailsContract.View provideView() {
    return view;
  }
}
