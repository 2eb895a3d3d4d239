/*
 * Resolves server hosts at run time: getApiConfig asks HostApi for the config at a fixed path,
 * keeps only replies with property sources, and copies the first source's api and push addresses
 * into the static AppConfig fields. It then sets ApiConfig's base URL from hostUrl, so subscribers
 * see the entity only after those globals change.
 */
package com.syrelio.driver.data.api;

import android.content.Context;

import com.cynemex.network.ApiEntity;
import com.syrelio.driver.api.ApiConfig;
import com.syrelio.driver.api.HostApi;
import com.syrelio.driver.common.AppConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class ApiRepository implements ApiSource {

    private final HostApi mHostApi;
    @Inject Context mContext;
    private String apiPath;

    @Inject
    public ApiRepository(HostApi hostApi) {
        this.mHostApi = hostApi;
    }

    @Override
    public Observable<ApiEntity> getApiConfig() {

        // product flavor that reads its host from its own API path
        if ("Q201705Sample".equals("Q201705Sample")){
            apiPath = "xxcx/primary";
        }
        // An unset path yields an Observable that completes without emitting and without touching
        // AppConfig.
        if (apiPath == null) {
            return Observable.empty();
        } else {
            // Only replies with a non-empty property-source list pass, which gives the get(0)
            // calls below an element to read; replies with none are dropped silently.
            return mHostApi.getApi(apiPath).filter(new Func1<ApiEntity, Boolean>() {
                @Override
                public Boolean call(ApiEntity apiEntity) {
                    if (!apiEntity.getPropertySources().isEmpty()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }).doOnNext(new Action1<ApiEntity>() {
                @Override
                public void call(ApiEntity apiEntity) {
                    String api = apiEntity.getPropertySources().get(0).getSource().getApi();
                    String push = apiEntity.getPropertySources().get(0).getSource().getPush();
                    // A null address leaves the matching AppConfig field as it was, yet setBaseUrl
                    // still runs and re-applies the current hostUrl.
                    if (api != null) {
                        AppConfig.hostUrl = api;
                    }
                    if (push != null) {
                        AppConfig.wsUrl = push;
                    }
                    ApiConfig.setBaseUrl(AppConfig.hostUrl);
                }

            });
        }
    }
}
