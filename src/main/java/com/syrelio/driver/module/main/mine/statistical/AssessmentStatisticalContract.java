package com.syrelio.driver.module.main.mine.statistical;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.AssessmentStatisticalVO;

/**
 * Contract between the assessment statistics screen and its presenter.
 */
public interface AssessmentStatisticalContract {
    interface View extends IBaseView<Presenter> {
        void showAssessment(AssessmentStatisticalVO assessment);
    }

    /**
     * Results of loadAssessment come back through View.showAssessment; nothing is returned
     * directly.
     */
    interface Presenter extends IBasePresenter {
        /**
         * Dates are yyyy-MM-dd, as TimeTable gives them.
         */
        void loadAssessment(String beginDate, String endDate);
    }
}
