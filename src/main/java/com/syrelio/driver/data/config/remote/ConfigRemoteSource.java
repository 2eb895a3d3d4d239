/*
 * Forwards the network-backed ConfigSource methods to CommonApi and returns its Observables
 * unchanged: the config list, the govern entity, and the pay callback and pay-cache removal for an
 * order id. The stored-text getters return null and the savers do nothing, leaving those values to
 * the local source.
 */
package com.syrelio.driver.data.config.remote;

import com.syrelio.driver.api.CommonApi;
import com.syrelio.driver.data.config.ConfigSource;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ConfigRemoteSource implements ConfigSource {

    private final CommonApi mCommonApi;

    @Inject
    ConfigRemoteSource(CommonApi commonApi) {
        mCommonApi = commonApi;
    }


    @Override
    public Observable<List<ConfigEntity>> variable() {
        return mCommonApi.getConfigList();
    }

    /**
     * Returns null, not the empty string the local source gives, so callers must not read text
     * from this source.
     */
    @Override
    public String getRuleExplain() {
        return null;
    }

    @Override
    public String getPriceRules() {
        return null;
    }

    @Override
    public String getAbout() {
        return null;
    }

    @Override
    public String getAgress() {
        return null;
    }

    @Override
    public void saveRuleExplain(String string) {

    }

    @Override
    public void savePriceRules(String string) {

    }

    @Override
    public void saveAbout(String string) {

    }

    @Override
    public void saveAgress(String string) {

    }

    @Override
    public Observable<GovernEntity> getGovern() {
        return mCommonApi.getGovern();
    }

    @Override
    public Observable<String> payCallback(String orderId) {
        return mCommonApi.payCallback(orderId);
    }

    @Override
    public Observable<String> removePayCache(String orderId) {
        return mCommonApi.removePayCache(orderId);
    }
}
