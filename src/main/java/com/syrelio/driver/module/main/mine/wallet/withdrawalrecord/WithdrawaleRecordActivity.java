/*
 * Lists withdrawal records page by page. onCreate binds the views, has Dagger inject the presenter
 * with this activity as its view, builds the list and requests page 1. Pull-to-refresh resets to
 * page 1 and load-more moves to the next page. Both set loadMode before the request, so that
 * showRecords, which the presenter calls back with each result, knows whether to replace the rows
 * or append to them.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.adapter.OnClickListener;
import com.cynemex.view.refreshview.ExRefreshView;
import com.cynemex.view.refreshview.RefreshViewListener;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger.DaggerWithdrawaleRecordComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger.WithdrawaleRecordModule;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;
import com.syrelio.driver.util.Navigate;

import java.util.List;

import javax.inject.Inject;

public class WithdrawaleRecordActivity extends BaseActivity implements RefreshViewListener, WithdrawaleRecordContract.View {

    @BindView(R.id.ex_refresh_view)
    ExRefreshView ex_refresh_view;
    WithdrawalRecordAdapter adapter;
    LinearLayoutManager layoutManager;

    //页码
    int page = 1;
    //刷新模式
    final int modeRefresh = 0;
    //加载更多
    final int modeLoadMore = 1;
    //当前模式
    int loadMode = modeRefresh;

    @Inject
    WithdrawaleRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawale_record);
        ButterKnife.bind(this);
        // Injection must come before the first loadPage call, because presenter stays null until
        // inject assigns it; the module is given this activity as the contract view.
        DaggerWithdrawaleRecordComponent.builder().appComponent(Application.getAppComponent())
                .withdrawaleRecordModule(new WithdrawaleRecordModule(this)).build().inject(this);
        initView();
        presenter.loadPage(page);
    }

    private void initView() {
        ex_refresh_view.setRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ex_refresh_view.setLayoutManager(layoutManager);
        adapter = new WithdrawalRecordAdapter(this);
        ex_refresh_view.setAdapter(adapter);
        // Tapping a row opens the details screen for that record's cashUuid.
        adapter.setOnItemClickListener(new OnClickListener<WithdrawaleRecordVO>() {
            @Override
            public void onClick(int viewType, View view, WithdrawaleRecordVO withdrawaleRecordVO) {
                Navigate.openWithdrawDetails(WithdrawaleRecordActivity.this, withdrawaleRecordVO.cashUuid);
            }
        });
    }


    @Override
    public void showRecords(List<WithdrawaleRecordVO> records) {
        // The refresh indicator is stopped on every result, whether the page is empty or not.
        ex_refresh_view.setRefreshing(false);
        // A null or empty page leaves the current rows unchanged and only flags that no more data
        // exists.
        if (records != null && records.size() > 0) {
            // Only a refresh clears the rows first; in load-more mode a page of 10 records is
            // appended after those already shown.
            if (loadMode == modeRefresh) {
                adapter.clear();
            }
            adapter.addAll(records);
        } else {
            ex_refresh_view.setNoMoreData(true);
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.theme_color;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onRefresh() {
        loadMode = modeRefresh;
        // Numbering starts at 1, the same page that onCreate requests.
        page = 1;
        presenter.loadPage(page);
    }

    @Override
    public void onLoadMore() {
        loadMode = modeLoadMore;
        // The page is advanced before the request: after pages 1 and 2 have loaded, the next
        // load-more asks for page 3.
        page++;
        presenter.loadPage(page);
    }

}
