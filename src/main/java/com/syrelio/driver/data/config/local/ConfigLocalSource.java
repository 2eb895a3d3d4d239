/*
 * Stores four text settings in SP under fixed keys, with one getter and one saver per key, passing
 * an empty string as the default on every read. The network-shaped ConfigSource methods return
 * null here, so callers must take those from the remote source.
 */
package com.syrelio.driver.data.config.local;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.config.ConfigSource;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.entity.GovernEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ConfigLocalSource implements ConfigSource {

    /**
     * These keys tie each save to its read; renaming one leaves values already stored under the
     * old key unreachable.
     */
    private static final String RULEEXPLAIN = "ruleExplain";
    private static final String PRICERULES = "priceRules";
    private static final String ABOUT = "about";
    private static final String AGRESS = "agress";
    private SP mSP;

    @Inject
    public ConfigLocalSource(SP sp) {
        mSP = sp;
    }

    @Override
    public Observable<List<ConfigEntity>> variable() {
        // Returns null rather than an Observable, so a caller chaining on it gets a
        // NullPointerException.
        return null;
    }

    @Override
    public String getRuleExplain() {
        return mSP.getString(RULEEXPLAIN, "");
    }

    @Override
    public String getPriceRules() {
        return mSP.getString(PRICERULES, "");
    }

    @Override
    public String getAbout() {
        return mSP.getString(ABOUT, "");
    }

    @Override
    public String getAgress() {
        return mSP.getString(AGRESS, "");
    }

    @Override
    public void saveRuleExplain(String ruleExplain) {
        mSP.putString(RULEEXPLAIN, ruleExplain);
    }

    @Override
    public void savePriceRules(String priceRules) {
        mSP.putString(PRICERULES, priceRules);
    }

    @Override
    public void saveAbout(String about) {
        mSP.putString(ABOUT, about);
    }

    @Override
    public void saveAgress(String agress) {
        mSP.putString(AGRESS, agress);
    }

    @Override
    public Observable<GovernEntity> getGovern() {
        return null;
    }

    @Override
    public Observable<String> payCallback(String orderId) {
        return null;
    }

    @Override
    public Observable<String> removePayCache(String orderId) {
        return null;
    }
}
