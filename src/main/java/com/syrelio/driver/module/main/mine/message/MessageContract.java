/*
 * Pairs the message screen's view and presenter interfaces: the presenter handles refresh, paging
 * and delete-all, and reports back through showRefreshList, appendMessageList, onDeleteAllSuccess
 * or showError.
 */
package com.syrelio.driver.module.main.mine.message;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.MessageVO;

import java.util.List;

public interface MessageContract {
    interface View extends IBaseView<Presenter> {
        void showError(int errorCode, String error);

        void showRefreshList(List<MessageVO> list);

        void onDeleteAllSuccess();

        void appendMessageList(List<MessageVO> list);
    }

    interface Presenter extends IBasePresenter {
        void refreshData();

        void loadMore();

        void deleteAll();
    }
}
