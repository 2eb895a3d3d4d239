package com.syrelio.driver.data.api;

import com.cynemex.network.ApiEntity;

import rx.Observable;

/**
 * The remote host configuration.
 */
public interface ApiSource {

    /**
     * Gives the same ApiEntity type that HostApi.getApi returns.
     */
    Observable<ApiEntity> getApiConfig();
}
