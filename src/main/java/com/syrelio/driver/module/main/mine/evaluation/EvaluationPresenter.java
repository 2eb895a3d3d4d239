/*
 * Loads a driver's evaluation data from the user repository and pushes it to the evaluation view.
 * Two independent Rx chains do this. One turns a page of comment entities into comment view
 * objects and delivers them as a single list. The other turns summary entities into an evaluation
 * view object. Both pass through RxUtil.applySchedulers before subscribing, and each sends
 * failures to its own error handler, which reports to the same view.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.CommentEntity;
import com.syrelio.driver.data.entity.EvaluateEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.CommentVO;
import com.syrelio.driver.module.vo.EvaluationVO;

import java.util.List;

import javax.inject.Inject;

public class EvaluationPresenter extends  BasePresenter implements EvaluationContract.Presenter{

    UserRepository userRepository;
    EvaluationContract.View view;

    @Inject
    public EvaluationPresenter(UserRepository userRepository, EvaluationContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadComments(int page) {
        // The page list is flattened into single entities, each is converted to a CommentVO, and
        // toList gathers them into one list that is emitted only when the source completes. An
        // empty page therefore still reaches the view as an empty list, and if the source emits
        // several lists, their items are merged into one.
        userRepository.getComments(page)
                .flatMapIterable(new rx.functions.Func1<List<CommentEntity>, Iterable<CommentEntity>>() {
                    @Override
                    public Iterable<CommentEntity> call(List<CommentEntity> evaluateEntities) {
                        return evaluateEntities;
                    }
                })
                .map(new rx.functions.Func1<CommentEntity, CommentVO>() {
                    @Override
                    public CommentVO call(CommentEntity evaluateEntity) {
                        return CommentVO.createFrom(evaluateEntity);
                    }
                })
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(new rx.functions.Action1<List<CommentVO>>() {
                    @Override
                    public void call(List<CommentVO> evaluateEntities) {
                        showEvaluates(evaluateEntities);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleGlobalError(throwable);
                    }
                });
    }

    @Override
    public void loadSummary() {
        // Every summary the repository emits is mapped and shown on its own. Errors go to
        // handleNetworkError rather than handleGlobalError.
        userRepository.getEvaluates()
                .map(new rx.functions.Func1<EvaluateEntity, EvaluationVO>() {
                    @Override
                    public EvaluationVO call(EvaluateEntity evaluateEntity) {
                        return EvaluationVO.createFrom(evaluateEntity);
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new rx.functions.Action1<EvaluationVO>() {
                    @Override
                    public void call(EvaluationVO evaluateEntityPageEntity) {
                        showEvaluation(evaluateEntityPageEntity);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleNetworkError(throwable);
                    }
                });
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    private void showEvaluation(EvaluationVO evaluationVO) {
        view.showEvaluation(evaluationVO);
    }


    private void showEvaluates(List<CommentVO> evaluates) {
        view.showComments(evaluates);
    }

    /**
     * The view always receives showError(0, "") first. A second call with the code and message
     * follows only when the throwable's cause is a RequestError, so a null cause or an unwrapped
     * RequestError yields just the first call.
     */
    private void handleGlobalError(Throwable throwable) {
        view.showError(0, "");
        Throwable cause = throwable.getCause();
        if (cause instanceof RequestError) {
            RequestError error = (RequestError) cause;
            view.showError(error.getErrCode(), error.getMessage());
        }
    }

    /**
     * Runs the base class's resource-based error reporting with the network error string, then the
     * same two-step showError sequence used for comment loading.
     */
    private void handleNetworkError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        view.showError(0, "");
        Throwable cause = throwable.getCause();
        if (cause instanceof RequestError) {
            RequestError error = (RequestError) cause;
            view.showError(error.getErrCode(), error.getMessage());
        }
    }
}
