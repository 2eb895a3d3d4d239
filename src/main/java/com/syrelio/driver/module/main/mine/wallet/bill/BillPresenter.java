/*
 * Loads bill pages from UserRepository and hands them to the view. Each entity is mapped to a
 * BillVO and run through RxUtil's schedulers. The page field is shared by both request paths:
 * refresh always asks for page 1 and then sets page to 2, while load-more asks for the current
 * page and increments it only on success.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.BillVO;

import javax.inject.Inject;

public class BillPresenter extends BasePresenter implements BillContract.Presenter {

    private BillContract.View view;
    private UserRepository userRepository;

    /**
     * Number of the next page that loadMoreBills will request; it starts at 1 and is reset by
     * every refresh.
     */
    private int page = 1;

    @Inject
    public BillPresenter(UserRepository userRepository, BillContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void refreshBills(int type, String beginDate, String endDate, String billType) {
        // Reset before the request, and page 1 is also passed as a literal, so the request never
        // depends on the current value of page.
        page = 1;
        // doAfterTerminate runs after success or error, so page becomes 2 either way; a refresh
        // followed by one load-more requests pages 1 and 2 and leaves page at 3.
        userRepository.reqBills(1, type, beginDate, endDate, billType)
                .map(billEntity -> BillVO.createFrom(billEntity))
                .compose(RxUtil.<BillVO>applySchedulers())
                .doAfterTerminate(() -> resetPageToSecond())
                .subscribe(billVO -> notifyBills(billVO),
                        throwable -> handleRefreshError(throwable));
    }

    @Override
    public void loadMoreBills(int type, String beginDate, String endDate, String billType) {
        // nextPage runs only in the success handler, so after an error the next load-more asks for
        // the same page again.
        userRepository.reqBills(page, type, beginDate, endDate, billType)
                .map(billEntity -> BillVO.createFrom(billEntity))
                .compose(RxUtil.<BillVO>applySchedulers())
                .subscribe(billVO -> {
                            notifyMoreBills(billVO);
                            nextPage();
                        },
                        throwable -> handleGlobalError(throwable));
    }

    private void handleGlobalError(Throwable e) {
        showErrorResourceOnViewWithRepository(e, R.string.network_error, view, userRepository);
    }

    private void handleRefreshError(Throwable e) {
        showErrorResourceOnViewWithRepository(e, R.string.network_error, view, userRepository);
    }

    private void notifyMoreBills(BillVO billVO) {
        view.showMoreBills(billVO);
    }

    private void notifyBills(BillVO billVO) {
        view.showBills(billVO);
    }

    final void nextPage() {
        page++;
    }

    final void resetPageToSecond() {
        page = 2;
    }
}
