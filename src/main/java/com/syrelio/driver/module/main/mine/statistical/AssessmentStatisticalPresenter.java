/*
 * Loads assessment statistics for a date range from the user repository and passes the mapped
 * result to the view. Each loadAssessment call starts a new request and converts its entity to an
 * AssessmentStatisticalVO. Loading is shown on subscribe and hidden once the stream ends. The
 * result is then either displayed or the error is reported through the base presenter's error
 * handling.
 */
package com.syrelio.driver.module.main.mine.statistical;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.AssessmentStatisticalVO;

import javax.inject.Inject;

public class AssessmentStatisticalPresenter extends BasePresenter implements AssessmentStatisticalContract.Presenter {

    UserRepository userRepository;
    AssessmentStatisticalContract.View view;

    @Inject
    AssessmentStatisticalPresenter(UserRepository userRepository, AssessmentStatisticalContract.View view) {
        super();
        this.userRepository = userRepository;
        this.view = view;
    }

    private void onStatisticalLoaded(AssessmentStatisticalVO assessment) {
        view.showAssessment(assessment);
    }

    private void handleGlobalError(Throwable throwable) {
        // The error is passed to the base class together with the network_error string resource,
        // the view and the repository.
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    final void hideLoading() {
        view.hideLoading();
    }

    final void showLoading() {
        view.setLoading(true);
    }


    @Override
    public void loadAssessment(String beginDate, String endDate) {

        userRepository.reqAssessment(beginDate, endDate)
                .map(entity -> {
                    return AssessmentStatisticalVO.createFrom(entity);
                }).compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .doAfterTerminate(() -> {
                    hideLoading();
                })
                .subscribe(entity -> onStatisticalLoaded(entity), throwable -> handleGlobalError(throwable));

    }

}
