/*
 * Answers getRuleUrl by returning the ConfigRepository's getRuleExplain value unchanged, read
 * again on every call; the view and repository arrive through the injected constructor.
 */
package com.syrelio.driver.module.main.mine.wallet.rules;

import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.config.ConfigRepository;

import javax.inject.Inject;

public class RulesPresenter extends BasePresenter implements RulesContract.Presenter {

    private RulesContract.View view;
    private ConfigRepository configRepository;

    @Inject
    public RulesPresenter(RulesContract.View view, ConfigRepository configRepository) {
        this.view = view;
        this.configRepository = configRepository;
    }

    @Override
    public String getRuleUrl() {
        return configRepository.getRuleExplain();
    }
}
