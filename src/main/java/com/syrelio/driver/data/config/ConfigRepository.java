/*
 * Single entry point for app configuration that delegates every call to one of two sources and
 * holds no state of its own. The config variable list, the govern entity and the two order-id
 * payment calls go to the remote source. The rule explanation, price rules, about and agress texts
 * are read from and saved to the local source, so a read returns whatever was last saved there.
 */
package com.syrelio.driver.data.config;

import com.syrelio.driver.data.config.local.ConfigLocalSource;
import com.syrelio.driver.data.config.remote.ConfigRemoteSource;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ConfigRepository implements ConfigSource {

    /**
     * Its Observable methods return null, so remote-backed calls must never be routed here.
     */
    private final ConfigLocalSource mConfigLocalSource;
    /**
     * Its text getters return null and its savers do nothing, so stored text must stay with the
     * local source.
     */
    private final ConfigRemoteSource mConfigRemoteSource;

    @Inject
    public ConfigRepository(ConfigLocalSource configLocalSource, ConfigRemoteSource configRemoteSource) {
        mConfigLocalSource = configLocalSource;
        mConfigRemoteSource = configRemoteSource;
    }

    @Override
    public Observable<List<ConfigEntity>> variable() {
        return mConfigRemoteSource.variable();
    }

    @Override
    public String getRuleExplain() {
        return mConfigLocalSource.getRuleExplain();
    }

    @Override
    public String getPriceRules() {
        return mConfigLocalSource.getPriceRules();
    }

    @Override
    public String getAbout() {
        return mConfigLocalSource.getAbout();
    }

    @Override
    public String getAgress() {
        return mConfigLocalSource.getAgress();
    }

    @Override
    public void saveRuleExplain(String ruleExplain) {
        mConfigLocalSource.saveRuleExplain(ruleExplain);
    }

    @Override
    public void savePriceRules(String priceRules) {
        mConfigLocalSource.savePriceRules(priceRules);
    }

    @Override
    public void saveAbout(String about) {
        mConfigLocalSource.saveAbout(about);
    }

    @Override
    public void saveAgress(String agress) {
        mConfigLocalSource.saveAgress(agress);
    }

    @Override
    public Observable<GovernEntity> getGovern() {
        return mConfigRemoteSource.getGovern();
    }

    @Override
    public Observable<String> payCallback(String orderId) {
        return mConfigRemoteSource.payCallback(orderId);
    }

    @Override
    public Observable<String> removePayCache(String orderId) {
        return mConfigRemoteSource.removePayCache(orderId);
    }


}
