package com.syrelio.driver.common.i;

public interface IBasePresenter {

    void start();

    void stop();
}
