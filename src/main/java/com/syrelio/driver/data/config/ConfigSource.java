/*
 * Contract shared by the repository and both sources: Observable methods for network results, plus
 * plain getters and savers for four stored text values.
 */
package com.syrelio.driver.data.config;

import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;

import java.util.List;

import rx.Observable;

public interface ConfigSource {


    /**
     * Each emission is a whole list of ConfigEntity.
     */
    Observable<List<ConfigEntity>> variable();

    String getRuleExplain();

    String getPriceRules();

    String getAbout();

    String getAgress();

    void saveRuleExplain(String string);

    void savePriceRules(String string);

    void saveAbout(String string);

    void saveAgress(String string);

    Observable<GovernEntity> getGovern();

    Observable<String> payCallback(String orderId);

    Observable<String> removePayCache(String orderId);
}
