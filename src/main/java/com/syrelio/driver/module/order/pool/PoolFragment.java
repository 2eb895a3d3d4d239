/*
 * Shows the orders in the pool as a list, with an empty panel when there are none. onAttach builds
 * a DaggerPoolComponent to inject the presenter, onCreateView binds views and prepares the
 * adapter, and onResume starts the presenter and registers for EventBus order events while onPause
 * undoes both. The presenter answers through showOrderPool, selected OrderEvent types trigger a
 * reload, and tapping a row opens OrderPopupActivity for that order's uuid.
 */
package com.syrelio.driver.module.order.pool;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketPushContent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoolFragment extends BaseFragment implements PoolContract.View {

    @Inject
    PoolPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private PoolAdapter adapter;

    /**
     * The arguments Bundle stays empty; the fragment reads nothing from it.
     */
    public static PoolFragment newInstance() {

        Bundle args = new Bundle();
        PoolFragment fragment = new PoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new PoolAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // The adapter passes data untyped, so it is cast back to OrderSummaryVO before handling.
        adapter.setOnItemClickListener((layoutPosition, holder, data) -> {
            onItemClick(layoutPosition, holder, (OrderSummaryVO) data);
        });
    }

    private void onItemClick(int layoutPosition, View holder, OrderSummaryVO data) {
        // Every pool row opens the popup with false as the third argument.
        OrderPopupActivity.start(getActivity(), data.uuid, false);
    }

    @Override
    public void showOrderPool(List<OrderSummaryVO> orderPool) {
        // An empty list only swaps visibility and leaves the adapter's previous rows in place;
        // they stay out of sight because the RecyclerView is GONE until a non-empty list arrives.
        if (orderPool.size() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.replaceAll(orderPool);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach, before onCreateView and onResume, so presenter is set by
        // the time either uses it; each attach creates a new component and a new presenter.
        DaggerPoolComponent.newBuilder()
                .setAppComponent(getAppComponent())
                .setModule(new PoolModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pool, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the presenter and views are touched
     * directly; events only arrive between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        switch (event.type) {

            // These four event types always reload the pool.
            case 1013:
            case 2000:
            case 3004:
            case 3006:
                presenter.loadOrderPool();
                break;

            case 2002:
                SocketPushContent push = (SocketPushContent) event.data;
                // Reloads only when hasDriver is explicitly false; a null push, a null hasDriver
                // or true leaves the list as it is.
                if (push != null && push.data.hasDriver != null && !push.data.hasDriver) {
                    presenter.loadOrderPool();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume, so events stop while paused and
        // register is never called twice in a row.
        presenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // subscribe loads the pool before registration, so a reload also follows any resume.
        presenter.subscribe();
        EventBus.getDefault().register(this);
    }
}
