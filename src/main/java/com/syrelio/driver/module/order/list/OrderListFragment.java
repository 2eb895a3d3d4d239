/*
 * Shows the order list in an XRecyclerView and forwards each user action to the injected
 * presenter, which answers through the View methods. Setup runs in a fixed order: onAttach injects
 * the presenter, onCreateView binds the views and builds the adapter, which reads the presenter's
 * order mode, and onResume subscribes the presenter and asks the list to refresh. Pull-to-refresh
 * and load-more go to presenter.refresh and presenter.loadMore, and their results come back
 * through showOrders and appendOrders.
 */
package com.syrelio.driver.module.order.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.adapter.OnClickListener;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.list.dagger.DaggerOrdreListComponent;
import com.syrelio.driver.module.order.list.dagger.OrderListModule;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.util.Navigate;

import java.util.List;

import javax.inject.Inject;

public class OrderListFragment extends BaseFragment
        implements OrderListContract.View {

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;

    @Inject
    OrderListPresenter presenter;

    private OrderListAdapter adapter;

    /**
     * Passes only the order uuid on; opening a screen is left to the presenter's callbacks.
     */
    private void onItemClick(int position, View itemView, OrderSummaryVO itemData) {
        presenter.selectOrder(itemData.uuid);
    }

    /**
     * Takes no arguments bundle; the fragment's data comes from the presenter after injection.
     */
    public static OrderListFragment newInstance() {
        OrderListFragment mOrderListFragment = new OrderListFragment();
        return mOrderListFragment;
    }

    private void setupRecyclerView() {
        adapter = new OrderListAdapter(this.getContext());
        // presenter is already set here because onAttach injects it before onCreateView calls this
        // method.
        adapter.setOrderMode(presenter.getOrderMode());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mXRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnClickListener<OrderSummaryVO>() {
            @Override
            public void onClick(int position, View v, OrderSummaryVO data) {
                onItemClick(position, v, data);
            }
        });

        // Inflated once and kept for appendOrders, which adds it as a footer when a short batch
        // ends the list; it must exist before any append.
        bottomView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_list_bottom, mXRecyclerView, false);
    }

    private void setupListeners() {
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }

            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
    }

    @Override
    public void showOrders(List<OrderSummaryVO> orderSummaryList) {
        // Replaces all rows; an empty result also marks the list as having nothing more to load.
        adapter.setAll(orderSummaryList);
        mXRecyclerView.refreshComplete();
        if (orderSummaryList.size() <= 0) {
            mXRecyclerView.setLoadNoMore();
        }
    }

    @Override
    public void navigateTo(String ourderUuid) {
        Navigate.openOrderOngoing(this.getContext(), ourderUuid);
    }

    private View bottomView;

    @Override
    public void appendOrders(List<OrderSummaryVO> os) {
        // A batch of fewer than 10 orders is taken as the last one: the footer is added and
        // loading is marked complete. Example: 7 orders add the footer, while 10 keep load-more
        // open.
        if (os.size() < 10) {
            adapter.addFooterView(bottomView);
            mXRecyclerView.setLoadComplete(true);
        } else {
            mXRecyclerView.setLoadComplete(false);
        }
        adapter.addAll(os);
    }

    @Override
    public void openOrderDetail(String orderUuid) {
        OrderDetailActivity.start(this.getActivity(), orderUuid);
    }

    @Override
    public void reload() {
        // Goes straight to the presenter, the same call a pull-to-refresh makes.
        presenter.refresh();
    }

    @Override
    public void stopLoading() {
        mXRecyclerView.stopLoading();
    }

    // dagger inject

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the component from the app component and a module holding this view, then fills
        // presenter; this must happen before onCreateView uses it.
        DaggerOrdreListComponent.newBuilder()
                .appComponent(getAppComponent())
                .orderListModule(new OrderListModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);

        setupRecyclerView();
        setupListeners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, pairing with unsubscribe in onStop, and reloads the
        // list each time.
        presenter.subscribe();
        mXRecyclerView.onRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with subscribe in onResume; stopping here releases the presenter while the screen is
        // not visible.
        presenter.unsubscribe();
    }
}
