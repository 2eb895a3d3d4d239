/*
 * Pairs the help-center view and presenter: the presenter loads FAQs and locates the city, then
 * reports back through showFaqs and setCity.
 */
package com.syrelio.driver.module.main.mine.help;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.FaqVO;

import java.util.List;

public interface HelpCenterContract {
    interface View extends IBaseView<Presenter> {
        void showFaqs(List<FaqVO> faqVOList);
        void setCity(String city);
    }
    interface Presenter extends IBasePresenter {
        void loadProblems();
        void locateCity();
    }
}
