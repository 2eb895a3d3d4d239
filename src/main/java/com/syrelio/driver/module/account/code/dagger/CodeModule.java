/*
 * Keeps the view passed in at construction and provides it wherever CodeContract.View is injected
 * in the component.
 */
package com.syrelio.driver.module.account.code.dagger;

import com.syrelio.driver.module.account.code.CodeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class CodeModule {
    private CodeContract.View view;

    public CodeModule(CodeContract.View view) {
        this.view = view;
    }

    @Provides
    CodeContract.View provideView() {
        return view;
    }
}
