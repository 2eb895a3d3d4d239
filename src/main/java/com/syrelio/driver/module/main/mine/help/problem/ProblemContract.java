/*
 * Pairs the problem screen's view and presenter types; neither adds methods beyond IBaseView and
 * IBasePresenter.
 */
package com.syrelio.driver.module.main.mine.help.problem;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface ProblemContract {

    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {
    }
}
