/*
 * Wraps ChangeAddrModule.provideView as a Factory: each get asks the module again for the view,
 * and a null return throws a NullPointerException with the given message.
 */
package com.syrelio.driver.module.order.address.dagger;

import com.syrelio.driver.module.order.address.ChangeAddrContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeAddrModule_ProvideViewFactory implements Factory<ChangeAddrContract.View> {

    private final ChangeAddrModule module;

    public ChangeAddrModule_ProvideViewFactory(ChangeAddrModule module){
        // The assert only runs when assertions are enabled; otherwise a null module surfaces on
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ChangeAddrContract.View get() {
        return provideView();
    }

    public static Factory<ChangeAddrContract.View> create(ChangeAddrModule module) {
        return new ChangeAddrModule_ProvideViewFactory(module);
    }

    public ChangeAddrContract.View provideView(){
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
