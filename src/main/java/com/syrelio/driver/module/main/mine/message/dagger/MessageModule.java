/*
 * Keeps the view passed to its constructor and returns that same instance each time Dagger needs a
 * MessageContract.View; the module builds nothing itself.
 */
package com.syrelio.driver.module.main.mine.message.dagger;

import com.syrelio.driver.module.main.mine.message.MessageContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the message list screen as its own view.
 */
@Module
public class MessageModule {
    private MessageContract.View view;

    public MessageModule(MessageContract.View view) {
        this.view = view;
    }

    @Provides
    MessageContract.View provideMessageContractView() {
        return view;
    }
}
