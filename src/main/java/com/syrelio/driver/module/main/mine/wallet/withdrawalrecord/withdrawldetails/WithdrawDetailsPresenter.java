/*
 * Loads one withdrawal record and drives the details view. loadWithdrawalInfo fetches the record
 * by cashUuid and converts the response into a view object. It shows loading on subscribe and
 * hides it once the stream ends, then hands the object to the view, or logs the failure and
 * reports an error. The subscription goes into the inherited compositeSubscription, which is what
 * the activity's unsubscribe call relies on.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.util.Log;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.WithdrawDetailVO;

import javax.inject.Inject;

public class WithdrawDetailsPresenter  extends BasePresenter implements WithdrawDetailsContract.Presenter {

    UserRepository userRepository;
    WithdrawDetailsContract.View view;


    @Inject
    public WithdrawDetailsPresenter (UserRepository userRepository,WithdrawDetailsContract.View view){
        this.userRepository = userRepository;
        this.view  = view;
    }

    private void renderDetails(WithdrawDetailVO vo){
        view.showDetails(vo);
    }

    /**
     * Concatenating with "" keeps a null id or null message loggable as "null". The error is shown
     * with network_error as the fallback string resource.
     */
    private void handleError(String cashUuid,Throwable e) {
        Log.i("cashUuid--",cashUuid+"");
        Log.i("cashUuid--",e.getLocalizedMessage()+"");
        showErrorResourceOnViewWithRepository(e, R.string.network_error, view, userRepository);
    }


    final void showLoading(){
        view.setLoading(true);
    }

    final void hideLoading(){
        view.setLoading(false);
    }

    @Override
    public void loadWithdrawalInfo(String cashUuid) {
        // doAfterTerminate runs after the success or error callback has received the terminal
        // event, so the loading state clears after rendering or error handling in both cases.
        compositeSubscription.add(userRepository.getWithdrawalInfo(cashUuid)
                .map(data -> WithdrawDetailVO.createFrom(data))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(
                        ()->showLoading()
                )
                .doAfterTerminate(
                        ()->hideLoading()
                )
                .subscribe(
                        vo -> renderDetails(vo)
                        ,
                        throwable -> handleError(cashUuid,throwable)
                ));
    }

}
