/*
 * Supplies the about-page path by reading it from the injected ConfigRepository. The repository is
 * asked again on every call instead of the value being cached, and the view comes in through the
 * constructor.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.config.ConfigRepository;

import javax.inject.Inject;

public class AboutPresenter extends BasePresenter implements AboutContract.Presenter {

    private ConfigRepository configRepository;

    private AboutContract.View view;

    @Inject
    public AboutPresenter(AboutContract.View view, ConfigRepository configRepository) {
        this.view = view;
        this.configRepository = configRepository;
    }

    @Override
    public String getAboutUrl() {
        return configRepository.getAbout();
    }
}
