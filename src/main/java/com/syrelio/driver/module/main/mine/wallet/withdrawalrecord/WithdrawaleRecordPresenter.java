/*
 * Loads one page of withdrawal records from the user repository and passes them to the view. Each
 * load flattens the returned entity list, converts every entity to a view object, gathers them
 * back into one list and applies RxUtil's schedulers. The view shows loading on subscribe and
 * hides it after the stream ends, on success or failure. Errors go to a shared handler together
 * with a network error string.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.WithdrawaleRecordEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class WithdrawaleRecordPresenter extends BasePresenter implements WithdrawaleRecordContract.Presenter {
    UserRepository userRepository;
    WithdrawaleRecordContract.View view;

    @Inject
    public WithdrawaleRecordPresenter(UserRepository userRepository, WithdrawaleRecordContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadPage(int page) {
        // flatMapIterable followed by toList rebuilds one list per load: 3 entities give a single
        // list of 3 VOs, and an empty entity list gives an empty list, which the view treats as no
        // more data.
        userRepository.widthdrawalRecord(page)
                .flatMapIterable(new Func1<List<WithdrawaleRecordEntity>, Iterable<WithdrawaleRecordEntity>>() {
                    @Override
                    public Iterable<WithdrawaleRecordEntity> call(List<WithdrawaleRecordEntity> withdrawaleRecordEntities) {
                        return withdrawaleRecordEntities;
                    }
                })
                .map(new Func1<WithdrawaleRecordEntity, WithdrawaleRecordVO>() {
                    @Override
                    public WithdrawaleRecordVO call(WithdrawaleRecordEntity withdrawaleRecordEntity) {
                        return WithdrawaleRecordVO.createFrom(withdrawaleRecordEntity);
                    }
                })
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        finishLoading();
                    }
                })
                .subscribe(new Action1<List<WithdrawaleRecordVO>>() {
                    @Override
                    public void call(List<WithdrawaleRecordVO> withdrawaleRecordVOS) {
                        displayRecords(withdrawaleRecordVOS);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleGlobalError(throwable);
                    }
                });
    }

    private void handleGlobalError(Throwable throwable) {
        // Passes the throwable, the network_error string resource, the view and the repository to
        // BasePresenter.
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * Shows the loading view when a load starts.
     */
    void showLoading() {
        view.setLoading(true);
    }

    void finishLoading() {
        view.hideLoading();
    }

    void displayRecords(List<WithdrawaleRecordVO> records) {
        view.showRecords(records);
    }
}
