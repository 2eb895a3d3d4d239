/*
 * Holds the view passed in at construction and offers it for injection, so the presenter receives
 * the same activity that created the module.
 */
package com.syrelio.driver.module.main.mine.setting.about.dagger;

import com.syrelio.driver.module.main.mine.setting.about.AboutContract;

import dagger.Provides;

@dagger.Module
public class AboutModule {
    private AboutContract.View view;

    public AboutModule(AboutContract.View view) {
        this.view = view;
    }

    @Provides
    AboutContract.View provideAboutContractView() {
        return this.view;
    }
}
