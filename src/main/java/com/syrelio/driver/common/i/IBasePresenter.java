/*
 * Declares the paired subscribe and unsubscribe calls an implementing presenter must provide.
 */
package com.syrelio.driver.common.i;

public interface IBasePresenter {

    void subscribe();

    void unsubscribe();
}
