/*
 * Pairs the about screen's view with a presenter whose one added method supplies the about-page
 * path.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface AboutContract {
    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {
        String getAboutUrl();
    }
}
