/*
 * Supplies the CodeContract.View by calling the module's provideView on every get, without caching
 * the result.
 */
package com.syrelio.driver.module.account.code.dagger;

import com.syrelio.driver.module.account.code.CodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeModule_ProvideViewFactory
        implements Factory<CodeContract.View> {
    private final CodeModule module;

    public CodeModule_ProvideViewFactory(CodeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CodeContract.View get() {
        // A null from provideView throws NullPointerException with this message instead of
        // reaching the presenter constructor.
        return
                Preconditions.checkNotNull(
                        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CodeContract.View> create(CodeModule module) {
        return new CodeModule_ProvideViewFactory(module);
    }
}
