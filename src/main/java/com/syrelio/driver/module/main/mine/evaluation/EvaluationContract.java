/*
 * Defines the two sides of the evaluation screen. The view accepts the summary, pages of comments
 * and errors. The presenter loads the summary, loads comments by page number, and reports the
 * driver type that the screen uses to pick its titles.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.CommentVO;
import com.syrelio.driver.module.vo.EvaluationVO;

import java.util.List;

public interface EvaluationContract {
    interface View extends IBaseView<EvaluationContract.Presenter> {
        void showError(int code,String message);

        void showEvaluation(EvaluationVO evaluation);

        void showComments(List<CommentVO> list);
    }

    interface Presenter extends IBasePresenter {
        void loadSummary();

        void loadComments(int page);

        int getDriverType();
    }
}
