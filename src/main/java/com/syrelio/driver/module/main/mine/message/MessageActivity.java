/*
 * Shows a paged list of messages in an XRecyclerView and hands loading and deletion to an injected
 * presenter, which answers through the MessageContract.View methods. onCreate binds views,
 * registers with the default EventBus and injects the presenter through Dagger. It then builds the
 * adapter and wires the listeners, and initListeners ends by calling onRefresh, so the first page
 * is requested at once. Refresh results replace the adapter's rows, load-more results are
 * appended, and a page shorter than 10 items ends paging. A type 5000 MsgEvent sets the adapter's
 * selected uuid and redraws the list.
 */
package com.syrelio.driver.module.main.mine.message;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.message.dagger.DaggerMessageComponent;
import com.syrelio.driver.module.main.mine.message.dagger.MessageModule;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity implements MessageContract.View {

    @Inject
    MessagePresenter presenter;
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;
    private MessageAdapter adapter;

    /**
     * Type 1 messages open the details screen and type 3 messages open the wallet with the
     * message's uuid and status; other types do nothing.
     */
    private void onItemClick(int position, View view, MessageVO vo) {
        if (vo.type == 1) {
            MessageDetailsActivity.start(this, vo);
        } else if (vo.type == 3) {
            MyWalletActivity.start(this, vo.uuid, vo.status);
        }
    }

    /**
     * The confirmation dialog is dismissed before the presenter deletes everything; the presenter
     * reports the result through onDeleteAllSuccess or showError.
     */
    private void deleteAllOnConfirm(ExSweetAlertDialog dialog) {
        dialog.dismiss();
        presenter.deleteAll();
    }

    private void initRecyclerView() {
        adapter = new MessageAdapter(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // Pull-to-refresh and scroll-to-end are passed straight to the presenter, which answers
        // with showRefreshList or appendMessageList.
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }

            @Override
            public void onRefresh() {
                presenter.refreshData();
            }
        });
        // The adapter's listener hands back a plain Object, so it is cast to MessageVO before
        // dispatch.
        adapter.setOnItemClickListener((position, view, o) -> onItemClick(position, view, (MessageVO) o));
        // Starts the first refresh, so it must run after setAdapter and after injection, because
        // the refresh path uses both.
        mXRecyclerView.onRefresh();
    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
    }

    @Override
    public void showRefreshList(List<MessageVO> list) {
        if (list.size() < 0) {
            mXRecyclerView.setLoadNoMore();
        } else {
            // A page of fewer than 10 items counts as the last one, so setLoadComplete(true) stops
            // load-more; for example 7 items ends paging, while 10 keeps it on.
            if (list.size() < 10) {
                mXRecyclerView.setLoadComplete(true);
            } else {
                mXRecyclerView.setLoadComplete(false);
            }
            // setAll replaces the current rows, and refreshComplete then ends the refresh
            // indicator.
            adapter.setAll(list);
            mXRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDeleteAllSuccess() {
        showToast(getResources().getString(R.string.delete_success));
        // Rows are cleared locally and load-more is turned off, without asking the presenter to
        // reload.
        adapter.clear();
        mXRecyclerView.setLoadNoMore();
    }

    @Override
    public void appendMessageList(List<MessageVO> list) {
        // Same 10-item page rule as showRefreshList, but these rows are appended, not replaced.
        if (list.size() < 10) {
            mXRecyclerView.setLoadComplete(true);
        } else {
            mXRecyclerView.setLoadComplete(false);
        }
        adapter.addAll(list);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @OnClick({R.id.tx_head_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_head_right:
                // Asks for confirmation before clearing all messages; each listener receives the
                // dialog itself, cast to ExSweetAlertDialog or Dialog so it can be dismissed.
                new TwoSelectorDialog(this, getResources().getString(R.string.confirm_clean_all), null)
                        .setConfirmClickListener((selectView) -> deleteAllOnConfirm((ExSweetAlertDialog) selectView))
                        .setCancelClickListener((selectView) -> ((Dialog) selectView).dismiss())                   //点击取消的点击事件
                        .show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        // Must come before initListeners, whose first onRefresh calls the presenter.
        DaggerMessageComponent.builder().appComponent(Application.getAppComponent()).messageModule(new MessageModule(this)).build().inject(this);

        initRecyclerView();

        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        switch (event.type) {
            case 5000:
                // For type 5000 the event data is read as a String uuid. The adapter marks the
                // matching message on its next bind, and notifyDataSetChanged rebinds every row.
                String jsonStr = (String) event.data;
                KLog.d(jsonStr);
                adapter.setSelectedUuid(jsonStr);
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
