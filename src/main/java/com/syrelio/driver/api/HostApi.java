package com.syrelio.driver.api;

import com.cynemex.network.ApiEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The configuration server that names the API host and the push (socket) address.
 */
public interface HostApi {
    /**
     * encoded = true passes apiPath as given, so slashes in it stay path separators instead of
     * being escaped.
     */
    @GET("{apiPath}")
    Observable<ApiEntity> getApi(
            @Path(value = "apiPath", encoded = true) String apiPath);
}
